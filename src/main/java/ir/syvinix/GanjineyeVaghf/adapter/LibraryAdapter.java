/*
 * Lists the library's books from a database Cursor, showing a cover image and a title for each
 * row. Covers come from asset files numbered by list position, and a bundled icon stands in when a
 * file cannot be opened. Titles are read from column 1 of the cursor at that row and drawn in an
 * embedded asset font.
 */
package ir.syvinix.GanjineyeVaghf.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.syvinix.GanjineyeVaghf.R;

import java.io.IOException;
import java.io.InputStream;

public final class LibraryAdapter extends BaseAdapter
{
    Context context;
    String fontName;
    Cursor cursor = null;
    String searchText;
    Typeface typeface = null;

    public LibraryAdapter(Context context, Cursor cursor)
    {
        this.searchText = "";

        this.context = context;
        this.cursor = cursor;

        this.fontName = "BNazanin1.ttf";
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/" + this.fontName);
    }

    @Override
    public int getCount()
    {
        return this.cursor.getCount();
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
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        View resultView = view;

        if (resultView == null)
        {
            resultView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_list_library, null);
        }

        LibraryViewHolder holder = new LibraryViewHolder(this, resultView);
        // The shared cursor has to be positioned before column 1 is read below.
        this.cursor.moveToPosition(position);

        try
        {
            // Covers are matched by position rather than by any cursor value; for example,
            // position 0 opens "coverimage/cover_image_1.png".
            InputStream stream = this.context.getAssets().open("coverimage/" + "cover_image_" + String.valueOf(position + 1) + ".png");
            Drawable image = Drawable.createFromStream(stream, null);
            stream.close();
            holder.cover.setImageDrawable(image);
        }
        catch(IOException ex)
        {
            // A missing or unreadable cover file falls back to the app icon rather than leaving a
            // recycled view's old cover.
            holder.cover.setImageResource(R.drawable.icon);
        }

        holder.title.setTypeface(this.typeface);
        // The right-to-left and left-to-right marks (U+200F, U+200E) are replaced with spaces
        // after trimming, so they can still add spaces inside the shown title.
        holder.title.setText(this.cursor.getString(1).trim().replace('\u200f', ' ').replace('\u200e', ' '));
        // Selecting the view lets marquee scrolling run when the layout enables it.
        holder.title.setSelected(true);

        return resultView;
    }
}
