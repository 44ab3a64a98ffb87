package ir.syvinix.GanjineyeVaghf.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavoritesActivity activity;

    FavoriteItemClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long l) {
        Intent intent = new Intent(activity.getApplicationContext(), ShowTextActivity.class);
        activity.cursor.moveToPosition(position);
        intent.putExtra("id", Integer.parseInt(activity.cursor.getString(0)));
        activity.startActivity(intent);
    }
}
