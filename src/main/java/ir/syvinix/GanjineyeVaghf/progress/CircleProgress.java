/*
 * Draws a disc whose lower part fills as progress rises, with a prefix, the number and a suffix
 * centred on top. Layout attributes set the colours, text size, max, progress and affixes;
 * setProgress wraps values above max, and every invalidate rebuilds the text paint from the
 * current fields. onMeasure records the bounds that onDraw fills, and save and restore carry the
 * same fields through a Bundle.
 */
package ir.syvinix.GanjineyeVaghf.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.ResourceIds;

/**
 * A circular progress view that fills up from the bottom and shows the progress as text.
 */
public class CircleProgress extends View {

	private final int defaultFinishedColor = Color.rgb(66, 145, 241);
	private final int defaultUnfinishedColor = Color.rgb(204, 204, 204);
	private final float defaultTextSize;
	private final int minSize;
	private final int defaultTextColor = Color.WHITE;
	private final int defaultMax = 100;

	// attrs
	private int finishedStrokeColor;
	private int unfinishedStrokeColor;
	private int max;
	private int progress = 0;
	private int textColor;
	private float textSize;
	private String prefix = "";
	private String suffix = "%";

	private RectF arcRect = new RectF();
	private Paint paint = new Paint();
	private Paint textPaint;

	public CircleProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		defaultTextSize = DisplayUtils.spToPx(getResources(), 18f);
		minSize = (int) DisplayUtils.dpToPx(getResources(), 100);

		// load the styled attributes and set their properties
		final int[] attrIDs = ResourceIds.circleProgressAttrs;
		// Attributes are read by position in circleProgressAttrs: 0 progress, 1 max, 2 unfinished
		// colour, 3 finished colour, 4 text size, 5 text colour, 6 prefix, 7 suffix.
		TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, attrIDs, defStyleAttr, 0);
		finishedStrokeColor = attributes.getColor(3, defaultFinishedColor);
		unfinishedStrokeColor = attributes.getColor(2, defaultUnfinishedColor);
		textColor = attributes.getColor(5, defaultTextColor);
		textSize = attributes.getDimension(4, defaultTextSize);
		// Max is set before progress because setProgress wraps against it.
		setMax(attributes.getInt(1, defaultMax));
		setProgress(attributes.getInt(0, 0));
		if (attributes.getString(6) != null) {
			prefix = attributes.getString(6);
			invalidate();
		}
		if (attributes.getString(7) != null) {
			suffix = attributes.getString(7);
			invalidate();
		}
		attributes.recycle();
		initPaints();
	}

	private void initPaints() {
		textPaint = new TextPaint();
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
		paint.setAntiAlias(true);
	}

	/**
	 * @param progress The current progress.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		// Values above max wrap by remainder: with max 100, 250 becomes 50 while 100 stays 100.
		if (this.progress > max) {
			this.progress %= max;
		}
		invalidate();
	}

	/**
	 * @param max The maximum value that this view can represent.
	 */
	private void setMax(int max) {
		// Zero or negative values are ignored, leaving the previous max.
		if (max > 0) {
			this.max = max;
			invalidate();
		}
	}

	@Override
	protected int getSuggestedMinimumHeight() {
		return minSize;
	}

	@Override
	protected int getSuggestedMinimumWidth() {
		return minSize;
	}

	@Override
	public void invalidate() {
		// Rebuilding the paints here lets a changed text colour or size take effect on the next
		// draw.
		initPaints();
		super.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// the deg at which progression is finished
		float finishedDeg;
		float progressRatio;
		// filled height of the view
		progressRatio = (float) progress / (float) max * (float) getHeight();

		// Distance from the centre down to the fill line, taking half the width as the radius: in
		// a 200-pixel square with progress 25 of 100 the fill is 50 high, so this is 100 - 50 =
		// 50.
		progressRatio = getWidth() / (float) 2 - progressRatio;
		// Half-angle of the filled segment seen from the centre: acos(50 / 100) gives 60 degrees
		// in that example, 90 at half full and 180 when full.
		finishedDeg = (float) (180 * (Math.acos(progressRatio / (getWidth() / 2f))) / Math.PI);
		// draw unfinished progress
		paint.setColor(unfinishedStrokeColor);
		// Android angles start at three o'clock and run clockwise, so this arc runs from 150 over
		// the top to 30 degrees, sweeping 240 in the example; with the paint's default fill style
		// and no centre it fills the segment above the chord.
		canvas.drawArc(arcRect, finishedDeg + 90f, 360 - 2 * finishedDeg, false, paint);

		// draw finished progress
		canvas.save();
		// Turning the canvas half a turn about the centre lets the finished arc be drawn around
		// 270 degrees and land at the bottom, spanning 2 * finishedDeg.
		canvas.rotate(180f, getWidth() / 2, getHeight() / 2);
		paint.setColor(finishedStrokeColor);
		canvas.drawArc(arcRect, 180 + 90f - finishedDeg, 2 * finishedDeg, false, paint);
		canvas.restore();

		// draw the text
		String text = prefix + progress + suffix;
		if (!TextUtils.isEmpty(text)) {
			// ascent is negative, so subtracting ascent plus descent puts the text's middle at
			// half the width; the vertical position is taken from the width, not the height.
			float lowerTextBy = (textPaint.ascent() + textPaint.descent());
			float textWidth = textPaint.measureText(text);
			canvas.drawText(text, (getWidth() - textWidth) / 2, (getWidth() - lowerTextBy) / 2, textPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		// The arc bounds cover the whole measured size, so a size that is not square draws an
		// ellipse.
		arcRect.set(0, 0, measuredWidth, measuredHeight);

		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			// Keys match those written in onSaveInstanceState; paints are rebuilt before max and
			// progress so the redraws those setters trigger use the restored colours.
			textColor = bundle.getInt("text_color");
			textSize = bundle.getFloat("text_size");
			finishedStrokeColor = bundle.getInt("finished_stroke_color");
			unfinishedStrokeColor = bundle.getInt("unfinished_stroke_color");
			initPaints();
			setMax(bundle.getInt("max"));
			setProgress(bundle.getInt("progress"));
			prefix = bundle.getString("prefix");
			suffix = bundle.getString("suffix");
			super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
			return;
		}
		super.onRestoreInstanceState(state);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		// The parent's state is nested under saved_instance so onRestoreInstanceState can hand it
		// back to View.
		bundle.putParcelable("saved_instance", super.onSaveInstanceState());
		bundle.putInt("text_color", textColor);
		bundle.putFloat("text_size", textSize);
		bundle.putInt("finished_stroke_color", finishedStrokeColor);
		bundle.putInt("unfinished_stroke_color", unfinishedStrokeColor);
		bundle.putInt("max", max);
		bundle.putInt("progress", progress);
		bundle.putString("suffix", suffix);
		bundle.putString("prefix", prefix);
		return bundle;
	}
}
