package ir.syvinix.GanjineyeVaghf.others;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Stand-in art, not the app's own pictures: the XML shape of a button picture with the word that the missing
 * picture carried, written on it. A res/drawable file names it as
 * {@code <drawable class="ir.syvinix.GanjineyeVaghf.others.LabelDrawable" android:text="@string/...">} and holds
 * the shape's {@code <solid>}, {@code <corners>} and {@code <size>} as a {@code <shape>} does.
 */
public class LabelDrawable extends GradientDrawable {
    /**
     * White, anti-aliased, centered on x, so drawText's x is the middle of the word.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public LabelDrawable() {
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        // The text must be a @string reference: a literal value gives resource id 0, which
        // getString cannot resolve.
        text = r.getString(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0));
        super.inflate(r, parser, attrs, theme);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        // Text height is half the bounds, then shrunk to fit 90% of the width. Example: in 200x100
        // bounds the size is 50; a word measuring 300 is scaled to 50*180/300 = 30.
        paint.setTextSize(bounds.height() / 2f);
        float width = paint.measureText(text);
        if (width > bounds.width() * 0.9f)
            paint.setTextSize(paint.getTextSize() * bounds.width() * 0.9f / width);
        // ascent is negative and descent positive, so subtracting half their sum centers the
        // glyphs vertically.
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    // Not shared through the resource cache: GradientDrawable's state would come back without the word
    @Override
    public ConstantState getConstantState() {
        return null;
    }
}
