package ir.syvinix.GanjineyeVaghf.adapter;

import android.view.View;

/** OnClickListener for the clicks belonging to the delete buttons used
  * for deleting favorite list items.
  */
public final class ItemClickListener implements View.OnClickListener
{
    final FavoritesAdapter adapter;

    public int position;

    public ItemClickListener(FavoritesAdapter favoritesAdapter, int position)
    {
        this.adapter = favoritesAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // removeCallback must be set before any click, or this throws a NullPointerException.
        this.adapter.removeCallback.onRemove(this.position);
    }
}
