/*
 * Opens a news item by moving the activity's shared cursor to the tapped row, parsing column 0 as
 * an integer id and passing it as the "id" extra to the news ShowTextActivity. A non-numeric value
 * in that column makes parseInt throw NumberFormatException.
 */
package ir.syvinix.GanjineyeVaghf.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final FehrestActivity activity;

	ItemClickListener(FehrestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int itemPosition, final long itemId) {
		activity.cursor.moveToPosition(itemPosition);
		final int newsId = Integer.parseInt(activity.cursor.getString(0));
		activity.startActivity(new Intent(activity.getApplicationContext(),
				ShowTextActivity.class).putExtra("id", newsId));
	}
}
