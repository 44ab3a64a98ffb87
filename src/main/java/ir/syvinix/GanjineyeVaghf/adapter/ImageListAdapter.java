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

    public ImageListAdapter(Context paramContext, int[] images)
    {
        this.context = paramContext;
        this.imageIds = images;
    }

    @Override
    public int getCount()
    {
        return this.imageIds.length;
    }

    @Override
    public Object getItem(int paramInt)
    {
        return null;
    }

    @Override
    public long getItemId(int paramInt)
    {
        return 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup paramViewGroup)
    {
        View resultView = view;

        if (resultView == null)
            resultView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.item_list_dashboard, null);

        ImageViewHolder holder = new ImageViewHolder(this, resultView);
        holder.image.setImageResource(this.imageIds[position]);


        return resultView;
    }
}
