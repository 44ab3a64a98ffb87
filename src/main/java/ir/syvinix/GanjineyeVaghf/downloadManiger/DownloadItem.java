/*
 * Holds one download's state; computePercent derives the whole-number percent from downloadedSize
 * and totalSize and stores it.
 */
package ir.syvinix.GanjineyeVaghf.downloadManiger;

public final class DownloadItem {
    public DownloadTask task;
    public String url;
    public double totalSize, downloadedSize;
    public int percent;
    public String title;
    public String filePath, folder;
    public int index;
    public String subject, description, note;

    public final int computePercent() {
        // For example, 512 of 2048 gives 25; a totalSize of 0 gives Infinity or NaN, which the int
        // cast turns into Integer.MAX_VALUE or 0.
        percent = (int) (100.0f * (float) downloadedSize / totalSize);
        return percent;
    }
}
