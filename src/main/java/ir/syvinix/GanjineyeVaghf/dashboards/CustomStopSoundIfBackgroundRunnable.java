/*
 * Stops SoundService playback when the app's own process is no longer in the foreground and a
 * player exists. After stopping it, the code sets the static flag
 * CoustomActivity.musicStoppedInBackground to true.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

import ir.syvinix.GanjineyeVaghf.services.SoundService;

final class CustomStopSoundIfBackgroundRunnable implements Runnable {

    final CoustomActivity activity;

    CustomStopSoundIfBackgroundRunnable(CoustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityManager manager = (ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE);
        // since Android 5.0 the task list holds only the app's own tasks: ask whether the app's process is still in front
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the entry whose pid matches this process counts. Any importance other than
            // IMPORTANCE_FOREGROUND, such as visible or background, stops the sound, while a null
            // player leaves everything unchanged.
            if (process.pid == Process.myPid() && process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && SoundService.player != null) {
                SoundService.stopSound();
                CoustomActivity.musicStoppedInBackground = true;
            }
        }
    }
}
