/*
 * Keeps the text view and delete-button image looked up from one inflated favorite row, together
 * with the owning FavoritesAdapter; FavoritesAdapter builds a new one on every getView call.
 */
package ir.syvinix.GanjineyeVaghf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.syvinix.GanjineyeVaghf.R;

public final class FavoriteViewHolder
{
    ImageView deleteButton;

    final FavoritesAdapter adapter;

    TextView textView;

    public FavoriteViewHolder(FavoritesAdapter adapter, View view)
    {
        this.adapter = adapter;
        this.textView = ((TextView)view.findViewById(R.id.item_others));
        this.deleteButton = ((ImageView)view.findViewById(R.id.delete_favorite));
    }
}
