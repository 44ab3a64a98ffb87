/*
 * Holds static text-handling constants and a span type; it has no methods.
 */
package ir.syvinix.GanjineyeVaghf.news;

import android.graphics.Color;
import android.text.style.BackgroundColorSpan;

public final class StringUtils {

	private static Character SPACE = ' ';
	private static String SPACE_CHARS = " \u200c\u200e\u200f";
	// Letter variants and the letters they are normalized to, position by position.
	private static String NORMALIZE_FROM = "\u0622\u0623\u0625\u0626\u0649\u06cc\u0629\u0624\u06a9";
	/**
	 * Each character in NORMALIZE_FROM maps to the character at the same index here, so both
	 * strings must stay the same length, currently nine.
	 */
	private static String NORMALIZE_TO = "\u0627\u0627\u0627\u064a\u064a\u064a\u0647\u0648\u0643";
	private static int MIN_CONTEXT_RADIUS = 6;
	private static int CONTEXT_RADIUS = 8;
	private static int MAX_SNIPPET_LENGTH = 200;

	/**
	 * A background span with a transparent colour, so applying it leaves the text looking the
	 * same; the subclass gives such spans their own type.
	 */
	static class HighlightSpan extends BackgroundColorSpan {
		protected HighlightSpan() {
			super(Color.TRANSPARENT);
		}
	}
}
