/*
 * Runnable that reports a failure by passing -1 for every argument to the download listener's
 * onProgress.
 */
package ir.syvinix.GanjineyeVaghf.downloadManiger;

final class ErrorNotifier implements Runnable {
	final DownloadRunnable downloader;

	ErrorNotifier(DownloadRunnable runnable) {
		downloader = runnable;
	}

	@Override
	public final void run() {
		downloader.download.listener.onProgress(-1, -1, -1);
	}
}
