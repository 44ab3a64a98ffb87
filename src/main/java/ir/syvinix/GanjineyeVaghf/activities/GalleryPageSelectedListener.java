/*
 * Keeps the gallery activity's selectedIndex in step with the adapter view's selection and shows
 * the image at that position.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;
import android.widget.AdapterView;

final class GalleryPageSelectedListener implements AdapterView.OnItemSelectedListener {
    final GalleryActivity galleryActivity;

    GalleryPageSelectedListener(GalleryActivity activity) {
        this.galleryActivity = activity;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The field is written before showImage, so the stored index and the displayed image
        // agree.
        this.galleryActivity.selectedIndex = position;
        this.galleryActivity.showImage(this.galleryActivity.selectedIndex);
    }

    /**
     * Clearing the selection leaves the index and the image unchanged.
     */
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
