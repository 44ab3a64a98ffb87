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

    public FavoriteViewHolder(FavoritesAdapter adapter, View actionView)
    {
        this.adapter = adapter;
        this.textView = ((TextView)actionView.findViewById(R.id.item_others));
        this.deleteButton = ((ImageView)actionView.findViewById(R.id.delete_favorite));
    }
}
