/*
 * Turns each row of a news cursor into a list item that shows the title from column 2 in an asset
 * font, with the first match of query coloured. It reads rows by moving the shared cursor to each
 * position and keeps no data of its own. getItem and getItemId return placeholders, so callers
 * read the cursor directly.
 */
package ir.syvinix.GanjineyeVaghf.news;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.syvinix.GanjineyeVaghf.R;

public final class SearchResultAdapter extends BaseAdapter {
	Context context;
	Cursor cursor;
	Typeface typeface;
	

	/**
	 * With the default empty query, indexOf returns 0 and indexEnd is 0, so a zero-length span is
	 * set and no text appears coloured.
	 */
	String query = "";

	String fontName = "BNazanin1.ttf";
	public SearchResultAdapter(Context context, Cursor news) {
		super();
		this.context = context;
		this.cursor = news;
		typeface = Typeface.createFromAsset(this.context.getAssets(), "font/"
				+ fontName);
		

	}

	

	@Override
	public final int getCount() {
		return cursor.getCount();
	}

	@Override
	public final Object getItem(final int position) {
		return null;
	}

	@Override
	public final long getItemId(final int position) {
		return 0;
	}

	

	@Override
	public final View getView(final int position, final View row,
			final ViewGroup parent) {
		View rowView = row;
		ListItemHolder holder = null;
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			rowView = inflater.inflate(R.layout.item_fehrest, null);

			
		}

		cursor.moveToPosition(position);
		// A new holder is built for every row, whether or not the view was recycled.
		holder = new ListItemHolder(this, rowView);
		
		holder.titleView.setTypeface(typeface);
		Spannable spannedTitle = new SpannableString(cursor.getString(2).trim());
		
		
		// Characters 8207 and 8206 become spaces in the copy that is searched, and two letter
		// forms in the query are replaced before the search.
		String newTitle = cursor.getString(2).replace((char) 8207, ' ')
				.replace((char) 8206, ' ');
		int indexStart = newTitle.indexOf(query.replaceAll("ك", "ک")
				.replaceAll("ي", "ی"));

		int indexEnd = indexStart + query.length();

		if (indexStart >= 0) {
			spannedTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#0E6D4E")),
					indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		}
		
		holder.titleView.setText(spannedTitle);
		holder.titleView.setSelected(true);
		return rowView;
	} // View getView()

} // class SearchResultAdapter
