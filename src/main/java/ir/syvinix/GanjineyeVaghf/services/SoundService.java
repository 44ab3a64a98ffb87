package ir.syvinix.GanjineyeVaghf.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SoundService extends Service {
    public static void stopSound() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
