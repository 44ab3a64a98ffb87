/*
 * Cancels a matching queued download when the spinning loading icon is tapped, before any progress
 * shows. It resets the row and removes the entry from the queue and the active URL list. Unlike
 * the progress-ring handler, it starts no next download and leaves the notification alone.
 */
package ir.syvinix.GanjineyeVaghf.sounds;

import android.view.View;

import ir.syvinix.GanjineyeVaghf.downloadManiger.DownloadItem;
import ir.syvinix.GanjineyeVaghf.downloadManiger.DownloadService;
import ir.syvinix.GanjineyeVaghf.others.G;

final class RemoveClickListener implements View.OnClickListener {
	final ViewHolder holder;
	final SoundItem item;

	RemoveClickListener(ViewHolder holder, SoundItem item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if (item.path.indexOf("/") > 0) {
			String fileName = item.path.substring(item.path.lastIndexOf("/"), item.path.length());
			int index = G.indexOfDownload(fileName);
			
			if (index >= 0) {
				((DownloadItem) G.downloads.get(index)).task.cancel();
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.progress.setVisibility(View.GONE);
				holder.loadingIcon.setVisibility(View.GONE);
				holder.loadingIcon.clearAnimation();
				
				// The URL is read from the queue entry, so this must run before the entry is
				// removed.
				DownloadService.activeUrls.remove(DownloadService.activeUrls.indexOf(((DownloadItem) G.downloads.get(index)).task.getUrl()));
				G.downloads.remove(index);
				
				SoundAdapter.idleCallback.onIdle();
			}
		}
	}
}
