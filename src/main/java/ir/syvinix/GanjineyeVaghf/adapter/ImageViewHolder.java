/*
 * Keeps the dashboard image view looked up from one inflated row, along with the owning
 * ImageListAdapter.
 */
package ir.syvinix.GanjineyeVaghf.adapter;

import android.view.View;
import android.widget.ImageView;

import ir.syvinix.GanjineyeVaghf.R;

public final class ImageViewHolder
{
    final ImageListAdapter adapter;

    ImageView image;

    public ImageViewHolder(ImageListAdapter adapter, View view)
    {
        this.adapter = adapter;
        this.image = ((ImageView)view.findViewById(R.id.item_dashboard_img));
    }

}
