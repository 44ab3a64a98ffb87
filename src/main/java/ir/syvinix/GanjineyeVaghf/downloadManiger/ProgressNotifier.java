package ir.syvinix.GanjineyeVaghf.downloadManiger;

final class ProgressNotifier implements Runnable {
	final DownloadRunnable downloader;
	final int progress;

	ProgressNotifier(DownloadRunnable runnable, int progress) {
		downloader = runnable;
		this.progress = progress;
	}

	@Override
	public final void run() {
		downloader.download.listener.onProgress(downloader.download.percent,
				progress, downloader.download.totalBytes);
	}
}
