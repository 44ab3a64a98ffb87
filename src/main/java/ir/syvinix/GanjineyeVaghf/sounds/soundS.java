/*
 * Holds one music player in a public static field.
 */
package ir.syvinix.GanjineyeVaghf.sounds;

public final class soundS {
    public static MusicPlayer musicPlayer;
}
