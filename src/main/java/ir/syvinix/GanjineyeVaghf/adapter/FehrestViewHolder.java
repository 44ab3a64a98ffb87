/*
 * Keeps the panel layout and the title text view looked up from one inflated table-of-contents
 * row, along with the owning FehrestAdapter, which makes a new one for each row it draws.
 */
package ir.syvinix.GanjineyeVaghf.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.syvinix.GanjineyeVaghf.R;

public final class FehrestViewHolder
{
    LinearLayout panel;
    TextView textView;
    final FehrestAdapter adapter;

    public FehrestViewHolder(FehrestAdapter adapter, View view)
    {
        this.adapter = adapter;
        this.textView = ((TextView)view.findViewById(R.id.fehrest_list_text));
        this.panel = ((LinearLayout)view.findViewById(R.id.parent_fehrest_list_text));
    }

}
