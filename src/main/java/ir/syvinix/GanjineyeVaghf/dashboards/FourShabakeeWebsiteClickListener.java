/*
 * Opens the configured site in a browser through an ACTION_VIEW intent, or shows the
 * not_connection message through the dashboard's static showUpdateDescription when getNetworkType
 * reports NETWORK_NONE.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.R;

final class FourShabakeeWebsiteClickListener implements View.OnClickListener {

    final FourShabakeeiTopBottomDarDashboardActivity activity;

    FourShabakeeWebsiteClickListener(FourShabakeeiTopBottomDarDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {
            // The network check sits inside the try, so an exception from it, from parsing the
            // main URL or from starting the browser moves control to the catch block, which checks
            // the network again.
            if (FourShabakeeiTopBottomDarDashboardActivity.getNetworkType(this.activity) == FourShabakeeiTopBottomDarDashboardActivity.NETWORK_NONE) {
                FourShabakeeiTopBottomDarDashboardActivity.showUpdateDescription(this.activity, this.activity.getString(R.string.not_connection));

            } else {

                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.settings.getSiteUrl()));
                this.activity.startActivity(browse);

            }
        } catch (Exception e) {
            // Opening the main address failed, try the alternate one
            if (FourShabakeeiTopBottomDarDashboardActivity.getNetworkType(this.activity) == FourShabakeeiTopBottomDarDashboardActivity.NETWORK_NONE) {
                FourShabakeeiTopBottomDarDashboardActivity.showUpdateDescription(this.activity, this.activity.getString(R.string.not_connection));
            } else {

                // This second attempt uses getAlternateSiteUrl from the same settings, and
                // anything it throws is not caught in this method.
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.settings.getAlternateSiteUrl()));
                this.activity.startActivity(browse);
            }
        }
    }
}
