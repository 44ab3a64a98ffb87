/*
 * Main-thread runnable that forwards one progress snapshot to the task's listener: the byte count
 * captured when it was posted, with the task's current percent and total.
 */
package ir.syvinix.GanjineyeVaghf.downloadManiger;

final class ProgressNotifier implements Runnable {
	final DownloadRunnable downloader;
	final int downloadedBytes;

	ProgressNotifier(DownloadRunnable runnable, int downloadedBytes) {
		downloader = runnable;
		this.downloadedBytes = downloadedBytes;
	}

	@Override
	public final void run() {
		downloader.download.listener.onProgress(downloader.download.percent,
				downloadedBytes, downloader.download.totalBytes);
	}
}
