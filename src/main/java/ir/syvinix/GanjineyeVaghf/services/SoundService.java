/*
 * Plays one asset sound on a loop inside a foreground service. The start action opens the file
 * named by the "file" extra and starts a looping MediaPlayer unless one is already playing, then
 * posts a notification from the "title" and "dsc" extras. The stop action and onDestroy release
 * the player. The player is static, so stopSound works from other code without binding.
 */
package ir.syvinix.GanjineyeVaghf.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

import ir.syvinix.GanjineyeVaghf.R;

public class SoundService extends Service {
    public static final String MUSIC = "sounds/background.mp3";
    /**
     * Null when nothing plays; while it is set, a new start plays nothing more.
     */
    public static MediaPlayer player;

    public static void stopSound() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.marothiatechs.customnotification.action.startforeground".equals(intent.getAction())) {
            String file = intent.getStringExtra("file");
            // An empty name or a running player skips playback, but the notification is still
            // posted.
            if (file.length() > 0 && player == null) {
                try (AssetFileDescriptor afd = getAssets().openFd(file)) {
                    player = new MediaPlayer();
                    player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    player.setLooping(true);
                    player.prepare();
                    player.start();
                } catch (IOException e) {
                    stopSound();
                }
            }
            startForeground(2, new Notification.Builder(this).setSmallIcon(R.drawable.icon)
                    .setContentTitle(intent.getStringExtra("title")).setContentText(intent.getStringExtra("dsc")).build());
        } else if (intent != null && "com.marothiatechs.customnotification.action.stopforeground".equals(intent.getAction())) {
            stopSound();
            stopForeground(true);
        }
        // The system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopSound();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
