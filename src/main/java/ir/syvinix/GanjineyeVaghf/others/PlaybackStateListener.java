/*
 * Listener contract whose one method receives a boolean telling whether playback is running.
 */
package ir.syvinix.GanjineyeVaghf.others;

public interface PlaybackStateListener {
	void onPlaybackChanged(boolean isPlaying);
}
