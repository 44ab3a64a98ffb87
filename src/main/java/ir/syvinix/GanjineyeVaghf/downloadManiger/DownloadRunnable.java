/*
 * Background body of one download. It opens an HTTP connection, creates or appends to a temporary
 * file, streams the body in 8 KB chunks and updates the task's counters. Progress and errors reach
 * the main thread only through G.mainHandler: a ProgressNotifier is posted after each chunk, and
 * an ErrorNotifier on a 404 or on a URL or I/O failure. The loop stops at the end of the stream or
 * once the task's cancelled flag is set.
 */
package ir.syvinix.GanjineyeVaghf.downloadManiger;

import ir.syvinix.GanjineyeVaghf.others.G;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadRunnable implements Runnable {
	final DownloadTask download;

	DownloadRunnable(DownloadTask task) {
		download = task;
	}

	@Override
	public final void run() {
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			URL url = new URL(download.url);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			if (download.filePath.lastIndexOf(0) != download.filePath.length() - 1)
				download.filePath += "0";
			File ganjineyeVaghfDir = new File(G.soundDir);
			if (!ganjineyeVaghfDir.exists()) {
				ganjineyeVaghfDir.mkdirs();
			}
			File tempFile = new File(download.filePath);
			if (tempFile.exists()) {
				// resume a partial download
				if (tempFile.length() != download.totalBytes) {
					// Both counters start at the file length. For example, a 3000-byte file sends
					// bytes=3000-, and if the server then reports 7000 bytes of content, adding
					// that length makes totalBytes 10000.
					download.downloadedBytes = (int) tempFile.length();
					urlConnection.setRequestProperty("Range", "bytes="
							+ tempFile.length() + "-");
					download.totalBytes = (int) tempFile.length();
					download.resumed = true;
				}
			} else {
				urlConnection.setRequestProperty("Range", "bytes=" + 0 + "-");
			}
			urlConnection.connect();
			download.totalBytes += urlConnection.getContentLength();
			if (urlConnection.getResponseCode() == 404) {
				G.mainHandler.post(new ErrorNotifier(this));
				return;
			}
			inputStream = urlConnection.getInputStream();
			byte[] buffer = new byte[8192];

			// Append mode is used only for a resumed download; otherwise the file is truncated and
			// written from the start.
			outputStream = download.resumed ? new FileOutputStream(
					download.filePath, true) : new FileOutputStream(
					download.filePath);

			int bufferLength = 0;
			while ((bufferLength = inputStream.read(buffer)) > 0
					&& !download.cancelled) {
				outputStream.write(buffer, 0, bufferLength);
				download.downloadedBytes += bufferLength;
				download.percent = (int) (100.0f * (float) download.downloadedBytes / (float) download.totalBytes);
				if (download.listener != null)
					G.mainHandler.post(new ProgressNotifier(this,
							download.downloadedBytes));
				// A throttled task sleeps 100 ms after each chunk.
				if (download.throttled)
					try {
						Thread.sleep(100L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
			}

			outputStream.close();

		} catch (MalformedURLException e) {
			e.printStackTrace();
			G.mainHandler.post(new ErrorNotifier(this));
		} catch (IOException e) {
			e.printStackTrace();
			G.mainHandler.post(new ErrorNotifier(this));
		} finally {
			FileUtils.closeQuietly(inputStream);
			FileUtils.closeQuietly(outputStream);
		}
	}
}
