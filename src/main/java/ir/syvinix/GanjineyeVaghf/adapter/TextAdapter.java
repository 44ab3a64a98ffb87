/*
 * Turns an array of paragraph strings into list rows: a paragraph containing ".jpg" or ".mp3"
 * shows a picture or a sound control, and any other paragraph shows styled text. Text first passes
 * through render, which turns color markup into spans and strips the formatting marks. getView
 * then makes "[n]" footnote marks clickable when a link listener is set, and highlights every
 * match of the current search text. Font face and size are read from preferences on each bind, so
 * refresh picks up changes. Listeners are set after construction, and the search setters store the
 * query and redraw the rows.
 */
package ir.syvinix.GanjineyeVaghf.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;
import ir.syvinix.GanjineyeVaghf.others.PreferenceKey;
import ir.syvinix.GanjineyeVaghf.others.PreferenceStore;
import ir.syvinix.GanjineyeVaghf.others.SearchListener;
import ir.syvinix.GanjineyeVaghf.others.SoundItemListener;
import ir.syvinix.GanjineyeVaghf.others.StringUtils;
import ir.syvinix.GanjineyeVaghf.others.TextItemListener;
import ir.syvinix.GanjineyeVaghf.others.TextItemSelectListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// One row per paragraph: text (markup rendered, footnote marks as links, search text highlighted), a picture
// from assets imagetext/ for a ".jpg" paragraph, a play control for a ".mp3" paragraph.
public final class TextAdapter extends BaseAdapter {
    /**
     * Deleted from the rendered text by render; getView tests "#bc" and "#cc" on the raw
     * paragraph, because they are gone once rendered.
     */
    static final String[] MARKS = {"#bc", "#cc", "#nc", "#nl", "#te", "#em", "#sa", "#pa"};
    Context context;
    String[] paragraphs;
    /**
     * Share and copy controls appear on a text row when either flag is true; with both false no
     * row shows them.
     */
    boolean isHadith, isNotHadith;
    /**
     * Never null: setSearchText maps null to empty, and empty turns highlighting off.
     */
    String searchText = "";
    /**
     * Set after construction; a linkListener left null disables footnote links, while the other
     * three are called directly from their row's click.
     */
    SoundItemListener soundListener;
    SearchListener linkListener;
    TextItemListener sendListener;
    TextItemSelectListener copyListener;

    public TextAdapter(Context context, String[] paragraphs, boolean isHadith, boolean isNotHadith) {
        this.context = context;
        this.paragraphs = paragraphs;
        this.isHadith = isHadith;
        this.isNotHadith = isNotHadith;
    }

    public void setSoundListener(SoundItemListener listener) { soundListener = listener; }
    public void setLinkListener(SearchListener listener) { linkListener = listener; }
    public void setSendListener(TextItemListener listener) { sendListener = listener; }
    public void setCopyListener(TextItemSelectListener listener) { copyListener = listener; }

    /**
     * notifyDataSetChanged makes the visible rows rebind, so the highlights move to the new query
     * at once.
     */
    public void setSearchText(String text) {
        searchText = text == null ? "" : text;
        notifyDataSetChanged();
    }
    /**
     * Both names forward to setSearchText with the same effect.
     */
    public void highlight(String text) { setSearchText(text); }
    public void setQuery(String text) { setSearchText(text); }
    /**
     * Rebinds rows without changing the query, which also re-reads the font face and size
     * preferences.
     */
    public void refresh() { notifyDataSetChanged(); }

    @Override public int getCount() { return paragraphs.length; }
    @Override public Object getItem(int position) { return paragraphs[position]; }
    @Override public long getItemId(int position) { return position; }

    // "<color X>..</color>" (innermost pair first) becomes a colored span; the "#xx" marks are removed,
    // "#bc" makes the paragraph bold and centered, "#cc" centered.
    public static SpannableStringBuilder render(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int close;
        // The first "</color>" and the last "<color" before it form the innermost pair, so nested
        // pairs are handled inside out; the loop ends when no "</color>" is left or the first one
        // has no opener before it.
        while ((close = builder.toString().indexOf("</color>")) >= 0 && builder.toString().lastIndexOf("<color", close) >= 0) {
            int open = builder.toString().lastIndexOf("<color", close);
            int end = builder.toString().indexOf(">", open);
            // The text between "<color" and ">" with "=" dropped, so "<color #00ff00>" and
            // "<color=#00ff00>" both give "#00ff00".
            String color = builder.subSequence(open + 6, end).toString().replace("=", "").trim();
            // The closing tag is deleted first: it lies after the opener, so deleting it leaves
            // open and end pointing at the same characters.
            builder.delete(close, close + 8);
            builder.delete(open, end + 1);
            try {
                // The span ends at close moved left by the opener's length. Example: "<color
                // red>ab</color>" has open 0, end 10, close 13; both deletions leave "ab" and the
                // span covers 0 to 13 - 11 = 2. An unknown color makes parseColor throw, and the
                // pair is then removed without a span.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), open, close - (end + 1 - open), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException e) {
            }
        }
        // inner pairs were set first: set them again last so they win over the outer color
        ForegroundColorSpan[] spans = builder.getSpans(0, builder.length(), ForegroundColorSpan.class);
        for (int i = spans.length - 1; i >= 0; i--) {
            int start = builder.getSpanStart(spans[i]), end = builder.getSpanEnd(spans[i]);
            builder.removeSpan(spans[i]);
            builder.setSpan(spans[i], start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Runs after coloring; SpannableStringBuilder shifts span bounds with each deletion, so
        // the color spans stay on their words. Each mark is searched again from the start after
        // every deletion until none is left.
        for (String mark : MARKS) {
            for (int i = builder.toString().indexOf(mark); i >= 0; i = builder.toString().indexOf(mark))
                builder.delete(i, i + mark.length());
        }
        return builder;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; every view's visibility and listener is set again below,
        // so nothing from its last paragraph carries over.
        View row = convertView;
        if (row == null)
            row = LayoutInflater.from(context).inflate(R.layout.item_show_text, null);
        TextView textView = (TextView) row.findViewById(R.id.text_item_show_text);
        ImageView imageView = (ImageView) row.findViewById(R.id.image_item_show_text);
        ImageView soundView = (ImageView) row.findViewById(R.id.sound_item_show_text);
        ImageView shareView = (ImageView) row.findViewById(R.id.share_item_show_text);
        ImageView copyView = (ImageView) row.findViewById(R.id.copy_item_show_text);
        // The byte-order mark and surrounding spaces are removed because the paragraph doubles as
        // the asset file name of a picture.
        String paragraph = paragraphs[position].replace(Character.toString('\ufeff'), "").trim();
        // Either extension anywhere in the paragraph hides the text view; a paragraph containing
        // both shows the picture and the sound control together.
        boolean picture = paragraph.indexOf(".jpg") >= 0, sound = paragraph.indexOf(".mp3") >= 0;
        textView.setVisibility(picture || sound ? View.GONE : View.VISIBLE);
        imageView.setVisibility(picture ? View.VISIBLE : View.GONE);
        soundView.setVisibility(sound ? View.VISIBLE : View.GONE);
        // Copy follows share's visibility on the next line.
        shareView.setVisibility(!picture && !sound && (isHadith || isNotHadith) ? View.VISIBLE : View.GONE);
        copyView.setVisibility(shareView.getVisibility());
        if (picture) {
            try {
                // Read from assets imagetext/<paragraph>; a missing or unreadable file shows the
                // app icon instead.
                InputStream stream = context.getAssets().open("imagetext/" + paragraph);
                imageView.setImageDrawable(Drawable.createFromStream(stream, null));
                stream.close();
            } catch (IOException e) {
                imageView.setImageResource(R.drawable.icon);
            }
        }
        // Listeners are replaced on each bind so that a recycled row reports its current position.
        soundView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { soundListener.onSoundClick(position); }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { sendListener.onShare(position); }
        });
        copyView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { copyListener.onCopy(position); }
        });

        // Rendered from the raw paragraph, not the trimmed copy.
        SpannableStringBuilder text = render(paragraphs[position]);
        // Matches a bracketed number such as "[12]"; the whole match, brackets included, is passed
        // to onLinkClick. Adding spans leaves the characters unchanged, so the matcher keeps
        // finding later marks.
        Matcher footnote = Pattern.compile("\\[\\d+\\]").matcher(text);
        while (linkListener != null && footnote.find()) {
            final String mark = footnote.group();
            text.setSpan(new ClickableSpan() {
                public void onClick(View v) { linkListener.onLinkClick(mark); }
            }, footnote.start(), footnote.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The rendered text and the query both go through normalizePersianChars before matching.
        // Each search resumes at the previous match's end, so matches never overlap, and the loop
        // stops when the returned pair's end is not past its start.
        if (searchText.length() > 0) {
            String normalized = ActivityDialogHelper.normalizePersianChars(text.toString());
            Pair<Integer, Integer> pair = StringUtils.indexOfIgnoringDiacritics(normalized, ActivityDialogHelper.normalizePersianChars(searchText), 0);
            while (pair.second > pair.first) {
                text.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.text_color_search_show_text)), pair.first, pair.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pair = StringUtils.indexOfIgnoringDiacritics(normalized, ActivityDialogHelper.normalizePersianChars(searchText), pair.second);
            }
        }
        // The font file is named by the FONT_STYLE preference under assets font/; "#bc" in the raw
        // paragraph adds bold.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/" + PreferenceStore.getStringPreference(context, PreferenceKey.FONT_STYLE)),
                paragraphs[position].indexOf("#bc") >= 0 ? Typeface.BOLD : Typeface.NORMAL);
        // FONT_SIZE is stored as text and applied in pixels; it must parse as a float.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.parseFloat(PreferenceStore.getStringPreference(context, PreferenceKey.FONT_SIZE)));
        // Centered for "#bc" or "#cc", otherwise right-aligned.
        textView.setGravity(paragraphs[position].indexOf("#bc") >= 0 || paragraphs[position].indexOf("#cc") >= 0 ? Gravity.CENTER : Gravity.RIGHT);
        // Without LinkMovementMethod the footnote ClickableSpans would not react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text);
        return row;
    }
}
