package ir.syvinix.GanjineyeVaghf.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import ir.syvinix.GanjineyeVaghf.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class GalleryAdapter extends BaseAdapter {
	int screenHeight;
	int screenWidth;
	ArrayList images;
	private Activity activity;

	@SuppressWarnings("deprecation")
	public GalleryAdapter(Activity paramActivity) {
		this.activity = paramActivity;

		Display localDisplay = ((WindowManager) paramActivity.getSystemService("window")).getDefaultDisplay();
		this.screenWidth = localDisplay.getWidth();
		this.screenHeight = localDisplay.getHeight();

		try
		{
			String arrayOfString[] = paramActivity.getAssets().list("galleryitems");
			this.images = new ArrayList();
			for (int i = 0; i < arrayOfString.length; i++)
			{
				if (arrayOfString[i].indexOf(".jpg") < 0)
					continue;
				this.images.add(arrayOfString[i]);
			}
		}
		catch (IOException localIOException)
		{
			localIOException.printStackTrace();
		}
	}

	@Override
	public int getCount()
	{
		return this.images.size();
	}

	@Override
	public Object getItem(int paramInt)
	{
		return this.images.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt)
	{
		return 0L;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
        if (paramView == null)
        {
            holder = new GalleryViewHolder();

            imageView = new ImageView(activity);
            imageView.setPadding(3, 3, 3, 3);

            holder.image = imageView;
            paramView = holder.image;
            paramView.setTag(holder);
        }
        else
        {
            holder = (GalleryViewHolder) paramView.getTag();
        }


        try
        {
            InputStream stream = this.activity.getAssets().open("galleryitems/" + (String) getItem(paramInt));
            Drawable images = Drawable.createFromStream(stream, null);
            stream.close();

	        holder.image.setImageDrawable(images);
	        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
	        holder.image.setLayoutParams(new Gallery.LayoutParams((int) this.activity.getResources().getDimension(R.dimen.image_width), (int) this.activity.getResources().getDimension(R.dimen.image_height)));
        }
        catch (IOException ex)
        {
        	System.out.println("Error for image loading with name");
        }

        return paramView;

	}

	private static GalleryViewHolder holder;
	private static ImageView imageView;
}
