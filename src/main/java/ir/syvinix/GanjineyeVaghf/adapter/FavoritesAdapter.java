/*
 * Shows a list of saved favorite strings, each row with a delete button, using an embedded asset
 * font and a user-chosen text size. setItems replaces the list and refreshes the view, and a null
 * list shows zero rows. Each row's delete button gets an ItemClickListener bound to that row's
 * position, which forwards the click to the FavoriteRemoveCallback set through setRemoveCallback.
 * That callback has to be set before any delete button is clicked, because the click calls it
 * without a null check.
 */
package ir.syvinix.GanjineyeVaghf.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.FavoriteRemoveCallback;

import java.util.ArrayList;

public final class FavoritesAdapter extends BaseAdapter
{
    /**
     * Entries must be CharSequence values, because getView casts each one before showing it.
     */
    ArrayList items;
    boolean loaded;
    Typeface typeface;
    Context context;
    FavoriteViewHolder holder;
    SharedPreferences preferences;
    FavoriteRemoveCallback removeCallback;

    public FavoritesAdapter(Context context)
    {
        this.context = context;
        this.loaded = false;
        this.items = null;
        // The font is loaded once per adapter and then reused for every row.
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/" + "BNazanin1.ttf");
    }

    public void setRemoveCallback(FavoriteRemoveCallback removeCallback)
    {
        this.removeCallback = removeCallback;
    }

    public void setItems(ArrayList items)
    {
        this.items = items;
        // Tells the attached list to re-query getCount and rebuild the visible rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        int result = 0;

        if(this.items == null)
        {
            result = 0;
        }
        else
        {
            result = this.items.size();
        }

        return result;
    }

    @Override
    public Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // All rows report id 0, so row ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        View resultView = view;

        if (resultView == null)
        {
            resultView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_show_others, null);
        }

        // No holder is cached on the view, so the child views are looked up again each time a row
        // is drawn, even when it is recycled.
        this.holder = new FavoriteViewHolder(this, resultView);

        this.holder.textView.setVisibility(View.VISIBLE);

        // Preferences are read again on every call, so a font size changed in settings shows up
        // the next time rows are drawn.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.holder.textView.setTypeface(this.typeface);

        float defaultFontSize = this.context.getResources().getDimension(R.dimen.font_size_max) - this.context.getResources().getDimension(R.dimen.font_size_min);
        // The default size is one third of the way from the minimum to the maximum dimension; for
        // example, min 15px and max 30px give 15/3 + 15 = 20px.
        defaultFontSize = defaultFontSize / 3 + this.context.getResources().getDimension(R.dimen.font_size_min);

        // The stored "font_size" string is parsed as pixels, so it must hold a valid float or
        // parseFloat throws.
        this.holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.parseFloat(this.preferences.getString("font_size", "" + defaultFontSize)));

        // A new listener per call captures this row's position, so a recycled view always removes
        // the row it now shows.
        ItemClickListener listener = new ItemClickListener(this, position);
        this.holder.deleteButton.setOnClickListener(listener);

        this.holder.textView.setText((CharSequence) this.items.get(position));

        return resultView;
    }
}
