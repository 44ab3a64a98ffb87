/*
 * Listener contract whose one method receives the int position of a clicked sound.
 */
package ir.syvinix.GanjineyeVaghf.others;

public interface SoundItemListener {
    void onSoundClick(int pos);
}
