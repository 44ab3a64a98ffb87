/*
 * Supplies images for a Gallery widget from the app's "galleryitems" asset folder. The constructor
 * lists that folder once and keeps the file names that contain ".jpg". getView decodes the named
 * asset into a drawable each time a row is shown, and it reuses a recycled ImageView through the
 * holder stored in the view's tag.
 */
package ir.syvinix.GanjineyeVaghf.adapter;

import android.app.Activity;
import android.content.Context;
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
	/**
	 * Screen size is captured once, at construction.
	 */
	int screenHeight;
	int screenWidth;
	ArrayList images;
	private Activity activity;

	@SuppressWarnings("deprecation")
	public GalleryAdapter(Activity activity) {
		this.activity = activity;

		Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		this.screenWidth = display.getWidth();
		this.screenHeight = display.getHeight();

		try
		{
			String fileNames[] = activity.getAssets().list("galleryitems");
			this.images = new ArrayList();
			for (int i = 0; i < fileNames.length; i++)
			{
				// The filter keeps a name if ".jpg" appears anywhere in it, not only at the end.
				if (fileNames[i].indexOf(".jpg") < 0)
					continue;
				this.images.add(fileNames[i]);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public int getCount()
	{
		return this.images.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.images.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
        if (convertView == null)
        {
            // holder and imageView are static, so every instance of this adapter shares them and
            // each call overwrites them.
            holder = new GalleryViewHolder();

            imageView = new ImageView(activity);
            imageView.setPadding(3, 3, 3, 3);

            holder.image = imageView;
            convertView = holder.image;
            // Storing the holder in the tag lets a recycled view skip building a new ImageView.
            convertView.setTag(holder);
        }
        else
        {
            // A recycled view must be one this adapter created, because its tag is cast to
            // GalleryViewHolder.
            holder = (GalleryViewHolder) convertView.getTag();
        }


        try
        {
            // The image is decoded from the asset again on every call; nothing is cached between
            // rows.
            InputStream stream = this.activity.getAssets().open("galleryitems/" + (String) getItem(position));
            Drawable drawable = Drawable.createFromStream(stream, null);
            stream.close();

	        holder.image.setImageDrawable(drawable);
	        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
	        // Each image is stretched to the fixed image_width by image_height size, with FIT_XY
	        // ignoring its aspect ratio.
	        holder.image.setLayoutParams(new Gallery.LayoutParams((int) this.activity.getResources().getDimension(R.dimen.image_width), (int) this.activity.getResources().getDimension(R.dimen.image_height)));
        }
        catch (IOException ex)
        {
        	// On a read failure the view is returned as it stands, so a recycled view keeps
        	// showing its previous image.
        	System.out.println("Error for image loading with name");
        }

        return convertView;

	}

	private static GalleryViewHolder holder;
	private static ImageView imageView;
}
