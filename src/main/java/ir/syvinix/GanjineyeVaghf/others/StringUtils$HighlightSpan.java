package ir.syvinix.GanjineyeVaghf.others;

import android.text.style.BackgroundColorSpan;

class StringUtils$HighlightSpan extends BackgroundColorSpan {
    protected StringUtils$HighlightSpan() {
        super(0);
    }
}
