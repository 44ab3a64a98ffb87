/*
 * Holds a single ImageView in a package-private field and has no methods.
 */
package ir.syvinix.GanjineyeVaghf.adapter;

import android.widget.ImageView;

final class GalleryViewHolder
{
    ImageView image;
}
