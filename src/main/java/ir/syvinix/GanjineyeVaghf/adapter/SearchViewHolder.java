/*
 * Pairs the owning SearchResultsAdapter with the item_search TextView, which the constructor looks
 * up once in the given view.
 */
package ir.syvinix.GanjineyeVaghf.adapter;

import android.view.View;
import android.widget.TextView;

import ir.syvinix.GanjineyeVaghf.R;

public final class SearchViewHolder
{
    final SearchResultsAdapter adapter;
    TextView textView;

    public SearchViewHolder(SearchResultsAdapter adapter, View view)
    {
        this.adapter = adapter;
        // If the view with that id is not a TextView, this cast throws ClassCastException.
        this.textView = ((TextView)view.findViewById(R.id.item_search));
    }

}
