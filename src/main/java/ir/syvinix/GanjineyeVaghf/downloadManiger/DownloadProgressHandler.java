/*
 * Receives progress callbacks for one download and keeps the shared queue in G.downloads and
 * DownloadService.activeUrls in step with them. Both lists use the same position, found by looking
 * up the task's URL, so each removal is made on both. A percent of -1 marks a failure, and a count
 * equal to total marks completion; on completion the temporary file, whose name ends in 0, is
 * copied to its final name and deleted. After either outcome the item now at position 0 is
 * started, or the service leaves the foreground when the queue is empty.
 */
package ir.syvinix.GanjineyeVaghf.downloadManiger;

import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.activities.SoundActivity;
import ir.syvinix.GanjineyeVaghf.others.G;

import java.io.File;

final class DownloadProgressHandler implements DownloadListener {
	final DownloadTask download;
	final String url;
	final DownloadService service;

	DownloadProgressHandler(DownloadService service, DownloadTask task, String url) {
		this.service = service;
		download = task;
		this.url = url;
	}

	@Override
	public final void onProgress(int percent, int count, int total) {
		int index = G.indexOfDownload(download.getUrl());
		// An index below 0 means the URL is no longer queued, so the callback changes nothing.
		if (percent == -1 && index >= 0) {
			Toast.makeText(G.appContext, "Download Error!",
					Toast.LENGTH_SHORT).show();
			DownloadService.activeUrls.remove(index);

			G.downloads.remove(index);

			service.notificationManager.cancel(service.notificationId);
			if (G.downloads.size() > 0
					&& DownloadService.activeUrls.size() > 0) {
				((DownloadItem) G.downloads.get(0)).task
						.start();
			} else
				service.stopForeground(true);
		} else if (index >= 0 && G.downloads.size() >= index) {
			((DownloadItem) G.downloads.get(index)).downloadedSize = count;
			((DownloadItem) G.downloads.get(index)).totalSize = total;
			// The notification shows the title and percent of the item at position 0, the head of
			// the queue.
			int currentPercent = ((DownloadItem) G.downloads
					.get(0)).computePercent();

			if (count != total) {
				String title = ((DownloadItem) G.downloads.get(0)).title;
				service.notificationBuilder.setContentTitle(title);
				service.notificationBuilder.setProgress(100,
						currentPercent, false);
				service.notificationBuilder.setContentText(currentPercent
						+ "%");
				service.notificationManager.notify(service.notificationId, service.notificationBuilder
						.build());
			} else if (count == total) {
				String title = ((DownloadItem) G.downloads.get(0)).title;

				service.notificationBuilder.setContentTitle(title);
				service.notificationBuilder.setProgress(100,
						currentPercent, false);
				service.notificationBuilder.setContentText(currentPercent
						+ "%");
				service.notificationManager.notify(service.notificationId, service.notificationBuilder
						.build());

				// move the finished temporary file to its final name
				String fileName = "/"
						+ url.substring(url.lastIndexOf("/") + 1);
				// For example, a URL ending in /a.mp3 gives /a.mp3, so G.soundDir + /a.mp30 is
				// copied to G.soundDir + /a.mp3; any other name is handled the same way under
				// G.videoDir.
				if (fileName.indexOf(".mp3") >= 0)
					FileUtils.copyFile(G.soundDir + fileName + "0",
							G.soundDir + fileName);
				else
					FileUtils.copyFile(G.videoDir + fileName + "0",
							G.videoDir + fileName);
				File tempFile = null;
				if (fileName.indexOf(".mp3") >= 0)
					tempFile = new File(G.soundDir + fileName + "0");
				else
					tempFile = new File(G.videoDir + fileName + "0");
				if (tempFile.exists())
					tempFile.delete();
				// Marks the sound as downloaded in SoundActivity.downloadedFlags, at the slot
				// given by the item's index field.
				if (fileName.indexOf(".mp3") >= 0)
					SoundActivity.downloadedFlags.set(
							((DownloadItem) G.downloads
									.get(index)).index, 1);
				DownloadService.activeUrls.remove(index);
				G.downloads.remove(index);
				if (G.downloads.size() > 0
						&& DownloadService.activeUrls.size() > 0) {
					((DownloadItem) G.downloads.get(0)).task
							.start();
				} else
					service.stopForeground(true);
			}
		}
	}
}
