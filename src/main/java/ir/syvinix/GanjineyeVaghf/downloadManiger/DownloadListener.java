/*
 * Callback receiving a download's progress as a percent and byte counts.
 */
package ir.syvinix.GanjineyeVaghf.downloadManiger;

public interface DownloadListener {
    void onProgress(int percent, int downloadedSize, int totalSize);
}
