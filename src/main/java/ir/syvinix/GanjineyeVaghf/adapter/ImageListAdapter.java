/*
 * Shows a fixed array of drawable resource ids as a dashboard grid or list, one image per
 * position. The row count is the array length, and getView inflates the dashboard item layout when
 * no recycled view is given.
 */
package ir.syvinix.GanjineyeVaghf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.syvinix.GanjineyeVaghf.R;

public final class ImageListAdapter extends BaseAdapter
{
    int[] imageIds;
    Context context;

    public ImageListAdapter(Context context, int[] images)
    {
        this.context = context;
        this.imageIds = images;
    }

    @Override
    public int getCount()
    {
        return this.imageIds.length;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        View resultView = view;

        if (resultView == null)
            resultView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_list_dashboard, null);

        // A fresh holder is made each call, and the image resource is set again whether or not the
        // view was recycled.
        ImageViewHolder holder = new ImageViewHolder(this, resultView);
        holder.image.setImageResource(this.imageIds[position]);


        return resultView;
    }
}
