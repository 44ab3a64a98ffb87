/*
 * Renders full-text search hits as short excerpts with the matched text highlighted.
 * setSearchResults supplies four parallel lists (book id, part index, start offset, end offset),
 * all indexed by list position. For each hit, getView loads the node from BookDatabase, removes
 * markup from the chosen text part, highlights the match, and cuts the text down to a window of
 * word boundaries around it. The "search_content" and "search_title" preferences choose the source
 * column and whether the address is added. When no offsets are set, the plain items list is shown
 * instead.
 */
package ir.syvinix.GanjineyeVaghf.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.BookDatabase;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Locale;

public final class SearchResultsAdapter extends BaseAdapter
{
    /**
     * This is the number of word-boundary steps taken back from the match start and forward from
     * the match end. Spaces count as their own segments, so each side gets fewer than 32 words.
     */
    private static int wordLimit = 32;

    /**
     * This is the fallback list of CharSequence rows, used only when bookIds is null.
     */
    ArrayList items;

    ArrayList partIndexes;
    Typeface typeface;
    Context context;
    ArrayList startOffsets;
    SearchViewHolder holder;
    ArrayList endOffsets;
    ArrayList bookIds;
    SharedPreferences preferences;
    BookDatabase bookDatabase;

    public SearchResultsAdapter(Context context)
    {
        this.context = context;
        this.items = null;
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/" + "BNazanin1.ttf");
        this.bookDatabase = new BookDatabase(context);
    }

 
    /**
     * partIndexes and endOffsets are not reset here, but the count drops to zero once startOffsets
     * and items are both null.
     */
    public void clear()
    {
        this.items = null;
        this.bookIds = null;
        this.startOffsets = null;
        notifyDataSetChanged();
    }

    public void setSearchResults(ArrayList bookIds, ArrayList partIndexes, ArrayList startOffsets, ArrayList endOffsets)
    {
        this.bookIds = bookIds;
        this.partIndexes = partIndexes;
        this.startOffsets = startOffsets;
        this.endOffsets = endOffsets;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
    	int result = 0;
        // startOffsets takes priority, so hit rows are counted even when items is also set.
        if (this.startOffsets == null)
        {
            if (this.items == null)
                result = 0;
            else
            	result = this.items.size();
        }
        else
        {
        	result = this.startOffsets.size();
        }

        return result;
    }

    @Override
    public Object getItem(int position)
    {
        return 0;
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

        if(resultView == null)
            resultView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_show_search, null);

        holder = new SearchViewHolder(this, resultView);

        holder.textView.setVisibility(View.VISIBLE);

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		holder.textView.setTypeface(this.typeface);

		float defaultFontSize = context.getResources().getDimension(R.dimen.font_size_max) - context.getResources().getDimension(R.dimen.font_size_min);
		defaultFontSize = defaultFontSize / 3;
		defaultFontSize = defaultFontSize + context.getResources().getDimension(R.dimen.font_size_min);

		holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.parseFloat(preferences.getString("font_size", "" + defaultFontSize)));

        if (this.bookIds != null)
        {
            // The node cursor is opened per row and closed at the end of this branch.
            Cursor cursor = BookDatabase.getNodeById((Integer)this.bookIds.get(position));
            cursor.moveToFirst();
            String nodeText;
            // When "search_content" is "true" the body in column 3 is searched, with its
            // directional marks replaced by spaces; otherwise column 1 is used unchanged.
            if (preferences.getString("search_content", "true").equals("true"))
            {
                nodeText = cursor.getString(3).replace('\u200f', ' ').replace('\u200e', ' ');
            }
            else
            	nodeText = cursor.getString(1);

            // Strips the <color ...> and </color> tags, keeping the text between them.
            for (int i = nodeText.indexOf("<color"); i >= 0; i = nodeText.indexOf("<color"))
            {
                String openingTag = nodeText.substring(i, nodeText.indexOf(">", i) + 1);
                // The loop requires each "<color" to be followed by a ">" and a "</color>". For
                // example, "ab<color x>cd</color>ef" gives an opening tag of length 9 and a
                // closing index of 13 − 9 = 4 in "abcd</color>ef", which leaves "abcdef".
                int closingIndex = nodeText.indexOf("</color>") - openingTag.length();
                String withoutOpening = nodeText.substring(0, i)
                		+ nodeText.substring(i + openingTag.length(), nodeText.length());

                nodeText = withoutOpening.substring(0, closingIndex)
                		+ withoutOpening.substring(closingIndex + 8, withoutOpening.length());
            }

            // The text is split on "%", and partIndex picks which piece holds the hit, so the
            // stored offsets apply only to that piece after cleaning.
            int partIndex = (Integer) this.partIndexes.get(position);
            String text = "";

            /***** Removes all of the tags for the minimal look *****/

            String[] lines = nodeText.split("%")[partIndex].replace("#bc", "")
            		.replace("#cc", "").replace("#nc", "").replace("#nl", "")
            		.split("\r\n");
            for (int j = 0; j < lines.length; j++){

                // Image and hadith marker lines are dropped, and the last "\r\n" already added is
                // cut, so the lines on either side join without a break. For example, "a",
                // "x.jpg", "b" give "ab".
                if ((lines[j].indexOf(".jpg") != -1) || (lines[j].indexOf("#hadith") != -1)
                        || (lines[j].indexOf("#nothadith") != -1))
                {
                    if (text.lastIndexOf("\r\n") >= 0)
                        text = text.substring(0, text.lastIndexOf("\r\n"));
                }
                else
                {
                	text = text + lines[j];
                    if (j < lines.length - 1)
                    {
                    	text = text + "\r\n";
                    }
                }
            }

            // startOffsets and endOffsets must index into this cleaned text, because the highlight
            // and the window are both measured against it.
            SpannableStringBuilder resultText = SpannableStringBuilder.valueOf(text);

            // Highlights the search String on the result context.
            resultText.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.text_color_search_search)), (Integer) this.startOffsets.get(position), (Integer) this.endOffsets.get(position), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // The BreakIterator uses an Arabic locale, so word boundaries follow that script's
            // rules for the Persian text.
            BreakIterator wordIterator = BreakIterator.getWordInstance(new Locale("ar", "AE"));
            wordIterator.setText(resultText.toString());
            SpannableStringBuilder resultBuilder = new SpannableStringBuilder();

            int truncateStart = (Integer) this.startOffsets.get(position);
            for (int i = 0; i < wordLimit; i++)
            {
                // preceding returns -1 when no boundary lies before the offset, so the window
                // stops at the start of the text.
                int preceding = wordIterator.preceding(truncateStart);
                if (preceding == -1)
                    break;
                truncateStart = preceding;
            }

            int truncateEnd = (Integer) this.endOffsets.get(position);
            for (int i = 0; i < wordLimit; i++)
            {
                // following returns -1 past the last boundary, so the window stops at the end of
                // the text.
                int following = wordIterator.following(truncateEnd);
                if (following == -1)
                    break;
                truncateEnd = following;
            }

            // Truncates the String from the end by words.
            if (truncateEnd > truncateStart)
            {
                // Adds an ellipsis if the beginning of the String was
                // truncated.
                if (truncateStart > 0)
                {
                    resultBuilder.append("... ");
                }

                // With "search_title" on, column 8 must contain at least one "/", because its
                // first two parts are always added.
                if (preferences.getString("search_title", "true").equals("true"))
                {

                    String[] addressParts = cursor.getString(8).split("/");

                    resultBuilder.append(addressParts[0] + " / " + addressParts[1] + " / ");

                }

                // The excerpt's position in the builder, taken after the ellipsis and the address
                // prefix, is what shifts the highlight offsets.
                int indexOfTitle = resultBuilder.length();
                resultBuilder.append(text, truncateStart, truncateEnd);

                // Highlights the search String on the result.
                TextUtils.copySpansFrom(resultText, (Integer) this.startOffsets.get(position), (Integer) this.endOffsets.get(position), BackgroundColorSpan.class, resultBuilder, (Integer) this.startOffsets.get(position) - truncateStart + indexOfTitle);

                // Adds an ellipsis if the end of the String was truncated.
                if (truncateEnd < resultText.length())
                {
                    resultBuilder.append(" ...");
                }
            }

            if (preferences.getString("search_content", "true").equals("true")){

                // The "\n\n" puts the full address on its own paragraph below the excerpt, shrunk
                // to 65%, colored and centered.
                SpannableString titleSpannableString = new SpannableString("\n\n" + cursor.getString(8));

                titleSpannableString.setSpan(new RelativeSizeSpan(0.65f), 0,
                        titleSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                titleSpannableString
                        .setSpan(
                                new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_adress_item_finded_search)),
                                0,
                                titleSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                titleSpannableString
                        .setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0,
                                titleSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            	
                resultBuilder.append(titleSpannableString);
            }
            cursor.close();
            holder.textView.setText(resultBuilder);
        }
        else
            holder.textView.setText((CharSequence)this.items.get(position));

        return resultView;
    }
}
