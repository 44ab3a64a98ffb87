package ir.syvinix.GanjineyeVaghf.soundSplash;

import ir.syvinix.GanjineyeVaghf.dashboards.CoustomActivity;

public class BackgroundMusicActivity extends CoustomActivity {
    public void prepareMusic() {
    }

    public void startMusic() {
    }

    public void stopMusic() {
    }
}
