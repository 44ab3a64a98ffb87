/*
 * Stores and reads string, boolean and int settings in one private SharedPreferences file through
 * static methods, keyed by a PreferenceKey's text. Writes use commit, which writes synchronously
 * before returning. The readers supply per-key defaults for values that have never been written.
 */
package ir.syvinix.GanjineyeVaghf.others;

import android.content.Context;

import ir.syvinix.GanjineyeVaghf.R;

public final class PreferenceStore {
    private static PreferenceStore instance;

    private PreferenceStore() {
    }

    /**
     * Lazily creates the single instance; the other methods are static and do not use it.
     */
    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    /**
     * The stored name is key.toString(), so changing that text makes values saved earlier
     * unreachable.
     */
    public static void putStringPreference(Context context, PreferenceKey key, String value) {
        context.getSharedPreferences("HiBye", Context.MODE_PRIVATE).edit().putString(key.toString(), value).commit();
    }

    public static void putBooleanPreference(Context context, PreferenceKey key, boolean value) {
        context.getSharedPreferences("HiBye", Context.MODE_PRIVATE).edit().putBoolean(key.toString(), value).commit();
    }

    public static void putIntPreference(Context context, PreferenceKey key, int value) {
        context.getSharedPreferences("HiBye", Context.MODE_PRIVATE).edit().putInt(key.toString(), value).commit();
    }

    public static int getIntPreference(Context context, PreferenceKey key) {
        // SCREEN_ORIENTATION defaults to 1, and every other int key defaults to 0.
        if (key == PreferenceKey.SCREEN_ORIENTATION) {
            return context.getSharedPreferences("HiBye", Context.MODE_PRIVATE).getInt(key.toString(), 1);
        }
        return context.getSharedPreferences("HiBye", Context.MODE_PRIVATE).getInt(key.toString(), 0);
    }

    public static String getStringPreference(Context context, PreferenceKey key) {
        if (key == PreferenceKey.FONT_SIZE) {
            // The FONT_SIZE default is one third of the way from the minimum to the maximum font
            // dimension, as text: a minimum of 12 and a maximum of 24 give "16.0". FONT_STYLE
            // defaults to a font file name, and other keys default to an empty string.
            return context.getSharedPreferences("HiBye", Context.MODE_PRIVATE).getString(key.toString(), String.valueOf(((context.getResources().getDimension(R.dimen.font_size_max) - context.getResources().getDimension(R.dimen.font_size_min)) / 3.0f) + context.getResources().getDimension(R.dimen.font_size_min)));
        } else if (key == PreferenceKey.FONT_STYLE) {
            return context.getSharedPreferences("HiBye", Context.MODE_PRIVATE).getString(key.toString(), "BNazanin1.ttf");
        } else {
            return context.getSharedPreferences("HiBye", Context.MODE_PRIVATE).getString(key.toString(), "");
        }
    }
}
