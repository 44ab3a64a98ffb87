/*
 * Caches the title TextView looked up from a list row view, together with the SearchResultAdapter
 * the holder was created for.
 */
package ir.syvinix.GanjineyeVaghf.news;

import android.view.View;
import android.widget.TextView;

import ir.syvinix.GanjineyeVaghf.R;

public final class ListItemHolder {
    final SearchResultAdapter adapter;
    TextView titleView;

    public ListItemHolder(SearchResultAdapter adapter, View v) {
        this.adapter = adapter;
        titleView = (TextView) v.findViewById(R.id.fehrest_list_text);
    }
}
