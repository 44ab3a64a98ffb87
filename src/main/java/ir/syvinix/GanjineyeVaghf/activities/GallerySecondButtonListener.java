/*
 * Click handler that forwards every click on its view to the owning gallery activity's shareImage,
 * ignoring which view was clicked.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

final class GallerySecondButtonListener implements View.OnClickListener {
    final GalleryActivity galleryActivity;

    GallerySecondButtonListener(GalleryActivity activity) {
        this.galleryActivity = activity;
    }

    public final void onClick(View v) {
        this.galleryActivity.shareImage();
    }
}
