package ir.syvinix.GanjineyeVaghf.dashboards;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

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
        List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(1);
        ComponentName cn = list.get(0).topActivity;

        if (!activity.getPackageName().equals(cn.getPackageName())) {
            SoundService.stopSound();
        }
    }
}
