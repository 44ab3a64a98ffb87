/*
 * Converts density-independent and scale-independent sizes to pixels, using the display metrics of
 * the given resources.
 */
package ir.syvinix.GanjineyeVaghf.progress;

import android.content.res.Resources;
import android.util.TypedValue;

public final class DisplayUtils {

	public static float dpToPx(Resources resources, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
	}

	/**
	 * Unlike dp, sp also scales with the user's font size setting.
	 */
	public static float spToPx(Resources resources, float sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
	}
}
