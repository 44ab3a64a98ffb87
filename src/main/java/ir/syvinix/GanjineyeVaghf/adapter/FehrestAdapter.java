/*
 * Lists table-of-contents titles read from a database Cursor and highlights every match of the
 * current search text in each title. setCursor swaps the cursor and search text, then asks the
 * list to redraw. Each getView moves the shared cursor to the row's position before it reads any
 * column. Rows whose column 7 holds "true" get a different background drawable from the other
 * rows.
 */
package ir.syvinix.GanjineyeVaghf.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;
import ir.syvinix.GanjineyeVaghf.others.StringUtils;

public final class FehrestAdapter extends BaseAdapter
{
    Context context;
    String searchText;
    Cursor cursor = null;
    String fontName;
    Typeface typeface = null;

    public FehrestAdapter(Context context, Cursor cursor)
    {
        this.searchText = "";
        this.context = context;
        this.cursor = cursor;
        this.fontName = "BNazanin1.ttf";
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/" + this.fontName);
    }

    public void setCursor(Cursor cursor)
    {
        setCursor(cursor, "");
    }

    /**
     * A null cursor leaves the current cursor in place, but the search text is still replaced and
     * the list still redraws.
     */
    public void setCursor(Cursor cursor, String searchText)
    {
        if (cursor != null)
            this.cursor = cursor;
        this.searchText = searchText;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // A cursor must be present from construction onward, because the row count comes straight
        // from it.
        return this.cursor.getCount();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View resultView = convertView;

        if (resultView == null)
            resultView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_fehrest, null);

        // The cursor is shared by all rows, so it has to be positioned before every column read
        // below.
        this.cursor.moveToPosition(position);
        FehrestViewHolder holder = new FehrestViewHolder(this, resultView);
        
        holder.textView.setTypeface(this.typeface);

        // The spans go on the untrimmed-free original title, not the normalized copy, so match
        // offsets are taken as positions in this string.
        Spannable titleSpanned = new SpannableString(this.cursor.getString(1).trim());
        if (this.searchText.length() > 0)
        {
            Pair pair;
            int offset = 0;
            // Each pass looks for the next match starting at the end of the previous one, so every
            // occurrence in the title is highlighted.
            do
            {
                String normalizedTitle = ActivityDialogHelper.normalizePersianChars(this.cursor.getString(1).trim());
                String normalizedSearchString = ActivityDialogHelper.normalizePersianChars(this.searchText);
                pair = StringUtils.indexOfIgnoringDiacritics(normalizedTitle, normalizedSearchString, offset);
                // The Pair's first and second values are used as the start and end of a match; a
                // pair whose end is not past its start ends the loop.
                if ((Integer) pair.second > (Integer) pair.first)
                {
                    titleSpanned.setSpan(new BackgroundColorSpan(this.context.getResources().getColor(R.color.text_color_search_show_text)), (Integer) pair.first, (Integer) pair.second, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    offset = (Integer) pair.second;
                    continue;
                }
                break;
            }
            while (true);
        }

        // Column 7 is compared without regard to case, so "TRUE" also selects the visited
        // background, and a null value selects the normal one.
        if ((this.cursor.getString(7) != null) && (this.cursor.getString(7).equalsIgnoreCase("true"))) {
            holder.panel.setBackgroundResource(R.drawable.item_list_visited_background);
        }
        else {
            holder.panel.setBackgroundResource(R.drawable.item_list_background);
        }

        holder.textView.setText(titleSpanned);
        // Selecting the TextView lets marquee scrolling run when the row layout enables it.
        holder.textView.setSelected(true);



        return resultView;
    }
}
