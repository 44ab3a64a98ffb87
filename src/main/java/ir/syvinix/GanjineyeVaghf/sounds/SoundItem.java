/*
 * Plain holder pairing a title with a path, with public mutable fields and no behavior.
 */
package ir.syvinix.GanjineyeVaghf.sounds;

public final class SoundItem {
	public String title;
	public String path;
}
