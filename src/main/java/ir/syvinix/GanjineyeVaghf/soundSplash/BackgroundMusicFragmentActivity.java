package ir.syvinix.GanjineyeVaghf.soundSplash;

import android.support.v4.app.FragmentActivity;

public class BackgroundMusicFragmentActivity extends FragmentActivity {
    public void prepareMusic() {
    }

    public void startMusic() {
    }

    public void stopMusic() {
    }
}
