/*
 * Acts on a broadcast only while a Wi-Fi or mobile network is active. It then starts
 * SendDataToServer, reports the stored visit dates through a PingTask and schedules
 * PeriodicServiceStarter to start the service again every intervalMillis.
 */
package ir.syvinix.GanjineyeVaghf.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import ir.syvinix.GanjineyeVaghf.others.G;

import java.util.ArrayList;

public class internetBroadcastNews extends BroadcastReceiver {
    /**
     * 43200000 ms is 12 hours.
     */
    int intervalMillis = 43200000;
    ArrayList<VisitDate> visitDates = new ArrayList<VisitDate>();
    NotificationDatabase database;

    public void onReceive(Context context, Intent intent) {
        database = new NotificationDatabase(context);
        // getNetworkType returns 0 when there is no active network or when the network is neither
        // Wi-Fi nor mobile.
        if (G.getNetworkType(context) != 0) {
            context.startService(new Intent(context, SendDataToServer.class));
            sendVisitDates(visitDates);
            final Handler handler = new Handler();
            handler.postDelayed(new PeriodicServiceStarter(this, handler), intervalMillis);
        }
    }

    /**
     * Builds the query value as date_time pairs joined by commas, for example
     * VisitDates=d1_t1,d2_t2 for two visits. The trailing comma is removed, and an empty list
     * leaves the value empty. The method always returns 0.
     */
    private int sendVisitDates(ArrayList<VisitDate> visitDates) {
        String parameters = "http://www.news.example/" + "?DeviceId=" + G.deviceId + "&PackId=" + G.appContext.getPackageName() + "&"
                + "VisitDates" + "=";
        for (int i = 0; i < visitDates.size(); i++) {
            parameters += visitDates.get(i).date + "_" + visitDates.get(i).time + ",";
        }
        if(parameters.indexOf(",")>0){
            parameters = parameters.substring(0 ,parameters.lastIndexOf(","));
        }
        new PingTask(this).execute(new String[] { parameters });
        return 0;

    }
}
