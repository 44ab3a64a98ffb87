/*
 * Click handler that forwards every click on its view to the owning gallery activity's
 * setAsWallpaper, ignoring which view was clicked.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;

final class GalleryFirstButtonListener implements View.OnClickListener {
    final GalleryActivity galleryActivity;

    GalleryFirstButtonListener(GalleryActivity activity) {
        this.galleryActivity = activity;
    }

    public final void onClick(View v) {
        this.galleryActivity.setAsWallpaper();
    }
}
