/*
 * Sets a MusicPlayer's prepared flag when its MediaPlayer reports ready; the file-descriptor
 * constructor installs it before preparing.
 */
package ir.syvinix.GanjineyeVaghf.sounds;

import android.media.MediaPlayer;

final class PreparedFlagListener implements MediaPlayer.OnPreparedListener {
	final MusicPlayer player;

	PreparedFlagListener(MusicPlayer player) {
		this.player = player;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		player.prepared = true;
	}
}
