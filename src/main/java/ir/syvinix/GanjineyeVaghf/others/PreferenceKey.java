/*
 * Fixed set of setting keys, with no values or defaults attached here.
 */
package ir.syvinix.GanjineyeVaghf.others;

public enum PreferenceKey {
    SOUND_NOTI,
    FONT_SIZE,
    FONT_STYLE,
    SCREEN_ORIENTATION,
    RECORD_ID,
    FILE_ADDRESS_ID
}
