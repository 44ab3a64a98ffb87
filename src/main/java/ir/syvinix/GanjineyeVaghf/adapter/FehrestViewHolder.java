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

    public FehrestViewHolder(FehrestAdapter paramFehrestAdapter, View paramView)
    {
        this.adapter = paramFehrestAdapter;
        this.textView = ((TextView)paramView.findViewById(R.id.fehrest_list_text));
        this.panel = ((LinearLayout)paramView.findViewById(R.id.parent_fehrest_list_text));
    }

}
