/*
 * Sets a MusicPlayer's prepared flag when its MediaPlayer reports ready; play() installs it when
 * re-preparing.
 */
package ir.syvinix.GanjineyeVaghf.sounds;

import android.media.MediaPlayer;

final class PlayFlagListener implements MediaPlayer.OnPreparedListener {
	final MusicPlayer player;

	PlayFlagListener(MusicPlayer player) {
		this.player = player;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		player.prepared = true;
	}
}
