/*
 * Base activity for background music control. prepareMusic routes the hardware volume keys to the
 * music stream, startMusic asks the sound service to play the background track, and stopMusic
 * halts playback before stopping the service.
 */
package ir.syvinix.GanjineyeVaghf.soundSplash;

import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.app.FragmentActivity;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.services.SoundService;

public class BackgroundMusicFragmentActivity extends FragmentActivity {
    public void prepareMusic() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public void startMusic() {
        G.startSoundService(this, SoundService.MUSIC, getString(R.string.background_music));
    }

    public void stopMusic() {
        SoundService.stopSound();
        stopService(new Intent(this, SoundService.class));
    }
}
