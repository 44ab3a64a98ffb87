/*
 * Polls the shared download queue for one sound row and mirrors its state on the row. It shows a
 * spinning loading icon while the download is at 0 percent and the progress ring once it has a
 * percentage, and hides the ring when no queued download matches. It reposts itself every 250 ms
 * through the handler it was given, and stops once the row leaves the list or its window.
 */
package ir.syvinix.GanjineyeVaghf.sounds;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import ir.syvinix.GanjineyeVaghf.downloadManiger.DownloadItem;
import ir.syvinix.GanjineyeVaghf.others.G;

final class ProgressUpdater implements Runnable {
	final ViewHolder holder;
	final SoundItem item;
	final Animation rotationAnimation;
	final Handler handler;

	ProgressUpdater(ViewHolder holder, SoundItem item,
			Animation rotationAnimation, Handler handler) {
		this.holder = holder;
		this.item = item;
		this.rotationAnimation = rotationAnimation;
		this.handler = handler;
	}

	@Override
	public final void run() {
		if (item.path.indexOf("/") > 0) {
			String fileName = item.path.substring(item.path.lastIndexOf("/"), item.path.length());
			int index = G.indexOfDownload(fileName);
			
			if (index >= 0) {
				holder.statusIcon.setVisibility(View.GONE);
				
				if (((DownloadItem) G.downloads.get(index)).computePercent() > 0) {
					// These visibility checks keep the animation from being restarted or cleared
					// on every 250 ms tick.
					if (holder.loadingIcon.getVisibility() == View.VISIBLE) {
						holder.loadingIcon.setVisibility(View.GONE);
						holder.loadingIcon.clearAnimation();
					}
					
					holder.progress.setVisibility(View.VISIBLE);
					holder.progress.setProgress(((DownloadItem) G.downloads.get(index)).computePercent());
					
					if (G.downloads.size() == 0) {
						NotificationManager notificationManager = (NotificationManager) SoundAdapter.context.getSystemService(Context.NOTIFICATION_SERVICE);
						notificationManager.cancel(1);
					}
				} else {
					if (holder.loadingIcon.getVisibility() == View.GONE) {
						holder.loadingIcon.startAnimation(rotationAnimation);
						holder.loadingIcon.setVisibility(View.VISIBLE);
					}
				}
			} else {
				holder.progress.setVisibility(View.GONE);
			}
		} else {
			// A row whose path has no usable slash is not matched against the queue; only its
			// status icon is hidden.
			holder.statusIcon.setVisibility(View.GONE);
		}
		
		// only while the row is still in the list and the list in its window
		if (holder.root.getParent() != null && holder.root.getWindowToken() != null)
			handler.postDelayed(this, 250);
	}
}
