/*
 * Finds a pattern in text while ignoring combining marks and treating listed letter variants and
 * invisible characters as equal, and returns the match bounds as a Pair. HighlightSpan is a
 * background color span with a transparent color.
 */
package ir.syvinix.GanjineyeVaghf.others;

import android.graphics.Color;
import android.text.style.BackgroundColorSpan;
import android.util.Pair;

import java.text.Normalizer;

public final class StringUtils {
    private static char spaceChar = ' ';
    private static String ignoredChars = " \u200c\u200e\u200f";
    /**
     * Before comparing, each character in sourceChars is replaced by the character at the same
     * index in targetChars; characters in ignoredChars compare as a plain space.
     */
    private static String sourceChars = "\u0622\u0623\u0625\u0626\u0649\u06cc\u0629\u0624\u06a9";
    private static String targetChars = "\u0627\u0627\u0627\u064a\u064a\u064a\u0647\u0648\u0643";
    private static int minLength = 6;
    private static int maxLength = 8;
    private static int limit = 200;

    /**
     * Lowercases c only for the lookup in sourceChars; an unmapped character is returned
     * unchanged, so other letters still compare case-sensitively.
     */
    private static char normalizeChar(char c) {
        int index = sourceChars.indexOf(Character.toLowerCase(c));
        if (index >= 0) {
            return targetChars.charAt(index);
        }
        if (ignoredChars.indexOf(c) >= 0) {
            return spaceChar;
        }
        return c;
    }

    /**
     * Returns (start, end) with end exclusive. It returns (-1, -1) when the pattern is empty after
     * marks are stripped, is longer than the text, or is not found from textOffset on. Marks in
     * the text are skipped without breaking a match. Example: for text abac and pattern ac, the
     * match at 0 fails on b, scanning resumes at 1, a matches at 2 and c at 3, giving (2, 4).
     */
    public static Pair indexOfIgnoringDiacritics(CharSequence text, String pattern, int textOffset) {
        int textLen = text.length();
        String normalizedPattern = Normalizer.normalize(pattern, Normalizer.Form.NFD).replaceAll("\\p{Mn}", "");
        int patternLen = normalizedPattern.length();
        if (textLen >= patternLen && patternLen > 0) {
            int patternIndex = 0;
            for (int i = textOffset; i <= textLen; i++) {
                if (patternIndex >= patternLen) {
                    // extend the match over trailing non-spacing marks (directionality 8)
                    for (; i < textLen && Character.getDirectionality(text.charAt(i)) == Character.DIRECTIONALITY_NONSPACING_MARK; i++) {
                    }
                    return new Pair<>(textOffset, i);
                }
                if (i >= textLen) {
                    break;
                }
                char currentChar = text.charAt(i);
                if (Character.getDirectionality(currentChar) != Character.DIRECTIONALITY_NONSPACING_MARK) {
                    if (normalizeChar(currentChar) == normalizeChar(normalizedPattern.charAt(patternIndex))) {
                        if (patternIndex == 0) {
                            textOffset = i;
                        }
                        patternIndex++;
                    } else {
                        if (patternIndex > 0) {
                            // retry from the character after the start of the failed partial match
                            i = textOffset;
                        }
                        patternIndex = 0;
                    }
                }
            }
        }
        return new Pair<>(-1, -1);
    }

    static class HighlightSpan extends BackgroundColorSpan {
        protected HighlightSpan() {
            super(Color.TRANSPARENT);
        }
    }
}
