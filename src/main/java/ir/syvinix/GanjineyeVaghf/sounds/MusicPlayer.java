/*
 * Wraps a MediaPlayer for one track, loaded either from an asset range or from a file descriptor.
 * It reports play and pause changes to SoundActivity's callback when one is set. The prepared flag
 * records whether the player may be started or queried: stop() clears it, and play() prepares
 * again before starting when it is false. Both constructors turn any load failure into a
 * RuntimeException.
 */
package ir.syvinix.GanjineyeVaghf.sounds;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import ir.syvinix.GanjineyeVaghf.activities.SoundActivity;

import java.io.FileDescriptor;
import java.io.IOException;

public final class MusicPlayer implements MediaPlayer.OnCompletionListener {
	public boolean prepared = false;
	MediaPlayer player = new MediaPlayer();
	
	public MusicPlayer(AssetFileDescriptor assetDescriptor) {
		try {
			player.setDataSource(assetDescriptor.getFileDescriptor(), assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			// prepare() is synchronous, so the flag can be set right after it returns.
			player.prepare();
			prepared = true;
			player.setOnCompletionListener(this);
		} catch (Exception e) {
			throw new RuntimeException("Couldn't load music, uh oh!");
		}
	}
	
	public MusicPlayer(FileDescriptor fileDescriptor) {
		try {
			player.setDataSource(fileDescriptor);
			// This constructor does not set the flag itself; it depends on this listener,
			// registered before prepare().
			player.setOnPreparedListener(new PreparedFlagListener(this));
			player.prepare();
			player.setOnCompletionListener(this);
		} catch (Exception e) {
			throw new RuntimeException("Couldn't load music, uh oh!");
		}
	}
	
	public final void stop() {
		if (player != null) {
			player.seekTo(0);
			player.pause();
			player.stop();
			
			if (SoundActivity.playerCallback != null) {
				SoundActivity.playerCallback.onPlaybackChanged(false);
			}
			
			// A stopped MediaPlayer must be prepared again before start(), which play() does when
			// it sees this flag cleared.
			synchronized (this) {
				prepared = false;
			}
		}
	}
	
	public final void seekTo(int pos) {
		if (player != null) {
			player.seekTo(pos);
		}
	}
	
	public final void pause() {
		if (player != null) {
			player.pause();
			
			if (SoundActivity.playerCallback != null) {
				SoundActivity.playerCallback.onPlaybackChanged(false);
			}
		}
	}
	
	public final boolean isPlaying() {
		// Not-prepared counts as not playing, so no query reaches the underlying player in that
		// state.
		if (player != null && prepared) {
			return player.isPlaying();
		} else {
			return false;
		}
	}
	
	public final int getDuration() {
		return player.getDuration();
	}
	
	public final int getPosition() {
		return player.getCurrentPosition();
	}
	
	public final void setLooping() {
		if (player != null) {
			player.setLooping(true);
		}
	}
	
	public final void release() {
		if (player != null) {
			if (player.isPlaying()) {
				stop();
			}

			player.release();
		}
	}
	
	public final String getPositionText() {
		// Splits whole seconds into minutes and seconds: 125000 ms gives 125 s, so "02:05".
		// Minutes are not capped at 59.
		int seconds = player.getCurrentPosition() / 1000;
		int minutes = seconds / 60;
		seconds -= minutes * 60;
		return String.format("%02d:%02d", minutes, seconds);
	}
	
	public final String getDurationText() {
		int seconds = player.getDuration() / 1000;
		int minutes = seconds / 60;
		seconds -= minutes * 60;
		return String.format("%02d:%02d", minutes, seconds);
	}
	
	@Override
	public final void onCompletion(MediaPlayer mp) {
		// a completed player stays prepared: start() plays it again from the beginning
	}
	
	public final void play() {
		if (player != null && !player.isPlaying()) {
			try {
				synchronized (this) {
					if (!prepared) {
						player.prepare();
						player.setOnPreparedListener(new PlayFlagListener(this));
					}
					
					player.start();
					
					if (SoundActivity.playerCallback != null) {
						SoundActivity.playerCallback.onPlaybackChanged(true);
					}
				}

			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
