package ir.syvinix.GanjineyeVaghf.news;

import android.graphics.Color;
import android.text.style.BackgroundColorSpan;

class StringUtils$HighlightSpan extends BackgroundColorSpan {
	protected StringUtils$HighlightSpan() {
		super(Color.TRANSPARENT);
	}
}
