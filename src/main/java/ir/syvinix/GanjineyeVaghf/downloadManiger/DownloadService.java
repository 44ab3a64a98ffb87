/*
 * Android service that queues downloads named by the url extra and shows their progress in a
 * foreground notification. Each new URL is added to the static activeUrls list, and a matching
 * DownloadItem is added to G.downloads at the same position; DownloadProgressHandler relies on
 * this when it removes finished or failed entries. A URL already in the list is ignored. Only a
 * download that lands in an empty queue is started here, and later ones are started by the handler
 * as earlier ones end. Every call also installs a ServiceIdleListener in SoundAdapter.
 */
package ir.syvinix.GanjineyeVaghf.downloadManiger;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.activities.SoundActivity;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.sounds.SoundAdapter;

import java.util.ArrayList;

public class DownloadService extends Service {
	int notificationId = 1;

	public static ArrayList activeUrls = new ArrayList();
	public static ArrayList pendingUrls = new ArrayList();

	NotificationManager notificationManager;
	Notification.Builder notificationBuilder;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Under START_STICKY a restart after the process is killed delivers a null intent, so in
		// that case only the idle callback is set.
		if (intent == null || intent.getExtras() == null) {
			SoundAdapter.idleCallback = new ServiceIdleListener(this);
			return START_STICKY;
		}
		String url = intent.getStringExtra("url");
		DownloadTask task = new DownloadTask();
		DownloadProgressHandler handler = new DownloadProgressHandler(this, task, url);

		if (activeUrls.indexOf(url) < 0) {
			activeUrls.add(url);
			// fileName keeps its leading slash, e.g. a URL ending in /x.mp3 gives /x.mp3, so it
			// can be appended directly to the sound or video folder path.
			String fileName = url.substring(url.lastIndexOf("/"), url.length());

			DownloadItem download = new DownloadItem();
			// The item's metadata comes from G.downloader rather than from the intent, so callers
			// must fill G.downloader before they start the service.
			download.url = G.downloader.url;
			download.title = G.downloader.title;
			download.filePath = G.downloader.filePath;
			download.folder = G.downloader.folder;
			download.index = G.downloader.index;

			if (fileName.indexOf(".mp3") >= 0) {
				task.setUrl(url)
						.setFilePath(
								G.soundDir + fileName)
						.setListener(handler);
			} else {
				task.setUrl(url)
						.setFilePath(
								G.videoDir + fileName)
						.setListener(handler);
			}
			// only the first queued download starts right away
			if (activeUrls.size() == 1)
				task.start();

			download.task = task;
			G.downloads.add(download);

			Context context = getApplicationContext();
			notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
			notificationBuilder = new Notification.Builder(context);

			String title = ((DownloadItem) G.downloads.get(0)).title;

			notificationBuilder.setContentTitle(title)
					.setContentText("Download in progress")
					.setSmallIcon(R.drawable.icon);
			notificationBuilder.setProgress(100, 0, false);
			notificationBuilder.setAutoCancel(false);

			Intent intentAction = new Intent(context, SoundActivity.class);
			intentAction.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					intentAction, 0);
			notificationBuilder.setContentIntent(pendingIntent);
			Notification notification = notificationBuilder.build();
			notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
			// Each new URL rebuilds the notification, and startForeground with the same id
			// replaces the previous one.
			startForeground(notificationId, notification);
		}
		SoundAdapter.idleCallback = new ServiceIdleListener(this);
		return Service.START_STICKY;
	}
}
