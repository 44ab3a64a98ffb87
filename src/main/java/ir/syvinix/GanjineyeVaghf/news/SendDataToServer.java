/*
 * Fetches news in the background and posts notifications for it. onCreate builds a request URL
 * from G.deviceId and the package name, opens a NewsDatabase and hands the URL to NewsFetchTask.
 * showNotification posts one item. The static pendingMessages list is shared with the news
 * ShowTextActivity, which later reports each pending message to the server, cancels its
 * notification and empties the list.
 */
package ir.syvinix.GanjineyeVaghf.news;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.G;

import java.util.ArrayList;
import java.util.Random;

public class SendDataToServer extends Service {

	public static ArrayList pendingMessages = new ArrayList();
	public NewsDatabase messageStore;
	ArrayList messageList = new ArrayList();
	public boolean running = true;

	/**
	 * Returns null, so clients cannot bind and the service runs only when started.
	 */
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();
		String url = "http://www.news-server.example/?DeviceId="
				+ G.deviceId 
				+ "&PackId="
				+ getPackageName()
				+ "&AppName="
				+ getPackageName();

		messageStore = new NewsDatabase(G.appContext);

		new NewsFetchTask(this).execute(new String[] { url });
	}

	public final void showNotification(NewsItem item, int index) {

		RemoteViews remoteViews = null;
		// Position "0" and position "1" each select their own layout; any other value uses
		// custom_notification2.
		if (item.position.equalsIgnoreCase("0")) {
			remoteViews = new RemoteViews(getPackageName(),
					R.layout.custom_notification0);
		} else if (item.position.equalsIgnoreCase("1")) {
			remoteViews = new RemoteViews(getPackageName(),
					R.layout.custom_notification1);
		} else {
			remoteViews = new RemoteViews(getPackageName(),
					R.layout.custom_notification2);
		}
		remoteViews.setImageViewResource(R.id.n_R, R.drawable.icon);
		remoteViews.setImageViewResource(R.id.n_L, R.drawable.icon);
		remoteViews.setTextViewText(R.id.n_title, item.title);
		remoteViews.setTextViewText(R.id.n_text, item.text);

		long currentTimeMillis = System.currentTimeMillis();
		Notification notification = new Notification(R.drawable.icon,
				item.title, currentTimeMillis);
		notification.contentView = remoteViews;
		NotificationManager notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
		// A random id from 1 to 10000 is stored on the matching pendingMessages entry so
		// ShowTextActivity can cancel this notification later.
		int notificationId = new Random().nextInt(10000) + 1;

		Intent intent = new Intent(getApplicationContext(),
				FehrestActivity.class);
		((NewsItem) pendingMessages.get(index)).index = notificationId;
		intent.putExtra("index", index);
		// The request code is the list index, so items with different indexes get separate
		// PendingIntents rather than one being reused.
		notification.contentIntent = PendingIntent.getActivity(this,
				index, intent, 0);

		notificationManager.notify(notificationId, notification);

	}
}
