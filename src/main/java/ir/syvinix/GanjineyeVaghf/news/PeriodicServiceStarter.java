/*
 * Starts the SendDataToServer service and then reposts itself on the given Handler after the
 * receiver's intervalMillis. As a result, the service is started again every interval until the
 * callback is removed.
 */
package ir.syvinix.GanjineyeVaghf.news;

import android.content.Intent;
import android.os.Handler;

import ir.syvinix.GanjineyeVaghf.others.G;

final class PeriodicServiceStarter implements Runnable {
    final internetBroadcastNews receiver;
    final Handler handler;

    PeriodicServiceStarter(internetBroadcastNews broadcastReceiver, Handler handler) {
        receiver = broadcastReceiver;
        this.handler = handler;
    }

    public final void run() {
        Intent service = new Intent(G.appContext, SendDataToServer.class);
        G.appContext.startService(service);
        handler.postDelayed(this, receiver.intervalMillis);
    }
}
