/*
 * Finishes the held CoustomActivity. Before that, it stops SoundService if the top activity of the
 * most recent task has a short class name containing Dashboard.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import ir.syvinix.GanjineyeVaghf.services.SoundService;

final class CustomStopServiceAndFinishRunnable implements Runnable {

    final CoustomActivity activity;

    CustomStopServiceAndFinishRunnable(CoustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Only one task, the most recent, is requested, and the name of its top activity decides
        // whether the sound service is stopped.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        ComponentName topActivity = tasks.get(0).topActivity;

        if (topActivity.getShortClassName().indexOf("Dashboard") >= 0) {
            Intent intent = new Intent(activity,
                    SoundService.class);
            // The service receives this action through startService before stopService is called
            // on it.
            intent.setAction("com.marothiatechs.customnotification.action.stopforeground");
            activity.startService(intent);
            activity.stopService(new Intent(activity,
                    SoundService.class));
        }

        // finish runs whether or not the service was stopped.
        activity.finish();
    }
}
