/*
 * Cancels the queued download matching a sound row when its progress ring is tapped. It restores
 * the row's icons and drops the entry from the shared queue and the active URL list. It then
 * starts whatever is now first in the queue, and clears notification 1 once the queue is empty.
 */
package ir.syvinix.GanjineyeVaghf.sounds;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.downloadManiger.DownloadItem;
import ir.syvinix.GanjineyeVaghf.downloadManiger.DownloadService;
import ir.syvinix.GanjineyeVaghf.others.G;

final class CancelClickListener implements View.OnClickListener {
	final ViewHolder holder;
	final SoundItem item;

	CancelClickListener(ViewHolder holder, SoundItem item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// A path with no slash, or only a leading one, is skipped; the extracted name keeps its
		// slash, so "a/b.mp3" gives "/b.mp3".
		if (item.path.indexOf("/") > 0) {
			String fileName = item.path.substring(item.path.lastIndexOf("/"), item.path.length());
			int index = G.indexOfDownload(fileName);
			
			if (index >= 0) {
				((DownloadItem) G.downloads.get(index)).task.cancel();
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.progress.setVisibility(View.GONE);
				
				// The URL is read from the queue entry, so this has to run before the entry is
				// removed on the next line.
				DownloadService.activeUrls.remove(DownloadService.activeUrls.indexOf(((DownloadItem) G.downloads.get(index)).task.getUrl()));
				G.downloads.remove(index);
				
				if (G.downloads.size() > 0) {
					((DownloadItem) G.downloads.get(0)).task.start();
				}
				
				if (G.downloads.size() == 0) {
					NotificationManager notificationManager = (NotificationManager) SoundAdapter.context.getSystemService(Context.NOTIFICATION_SERVICE);
					notificationManager.cancel(1);
				}
				
				SoundAdapter.idleCallback.onIdle();
			}
		}
	}
}
