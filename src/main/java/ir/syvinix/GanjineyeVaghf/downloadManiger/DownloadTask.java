/*
 * Mutable state of one download, set up through chained setters. start hands it to a new
 * DownloadRunnable thread, which reads url and filePath and writes the byte counters, percent and
 * resumed flag.
 */
package ir.syvinix.GanjineyeVaghf.downloadManiger;

public final class DownloadTask {
    String url;
    int totalBytes;
    int downloadedBytes;
    int percent;
    DownloadListener listener;
    String filePath;
    boolean cancelled;
    boolean throttled;
    boolean resumed;

    public DownloadTask() {
        totalBytes = 0;
        cancelled = false;
        resumed = false;
    }

    public final DownloadTask setUrl(String url) {
        this.url = url;
        return this;
    }

    public final DownloadTask setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public final DownloadTask setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only sets a flag; the download loop checks it after each read, so the transfer stops at the
     * next chunk.
     */
    public final void cancel() {
        cancelled = true;
    }

    public final String getUrl() {
        return url;
    }

    public final DownloadTask start() {
        new Thread(new DownloadRunnable(this)).start();
        return this;
    }
}
