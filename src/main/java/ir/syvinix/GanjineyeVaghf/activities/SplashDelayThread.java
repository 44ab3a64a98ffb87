/*
 * When started, this thread's run method calls SplashScreenActivity.openDashboard from the new
 * thread.
 */
package ir.syvinix.GanjineyeVaghf.activities;

final class SplashDelayThread extends Thread {
    final SplashScreenActivity activity;

    SplashDelayThread(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.openDashboard();
    }
}
