/*
 * An ImageView that draws its content scaled by a settable factor about its own centre, leaving
 * its measured size and layout unchanged.
 */
package ir.syvinix.GanjineyeVaghf.galleryDashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyLinearLayout extends ImageView {
	private float scale = 1f;

	public void setScale(float scale) {
		this.scale = scale;
		invalidate();
	}

	public MyLinearLayout(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public MyLinearLayout(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Integer division puts the pivot at the middle pixel, so a width of 301 gives a pivot of
		// 150. A scale of 0.65 then draws the image at 65% size around that point.
		int width = this.getWidth();
		int height = this.getHeight();

		// Size changes at canvas level, around the view's center.
		canvas.scale(scale, scale, width / 2, height / 2);

		super.onDraw(canvas);
	}
}
