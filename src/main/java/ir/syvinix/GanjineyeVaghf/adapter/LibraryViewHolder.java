/*
 * Keeps the cover image view and title text view looked up from one inflated library row, along
 * with the owning LibraryAdapter, which makes a new one per row.
 */
package ir.syvinix.GanjineyeVaghf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.syvinix.GanjineyeVaghf.R;

public final class LibraryViewHolder
{
    final LibraryAdapter adapter;
    ImageView cover;
    TextView title;

    public LibraryViewHolder(LibraryAdapter adapter, View view)
    {
        this.adapter = adapter;
        this.title = ((TextView)view.findViewById(R.id.fehrest_list_library));
        this.cover = ((ImageView)view.findViewById(R.id.book_cover_list_library));
    }

}
