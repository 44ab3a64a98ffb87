/*
 * Opens the site URL from the Tazhib dashboard's settings with an ACTION_VIEW intent. When
 * getNetworkType returns NETWORK_NONE, it passes the not-connection message to
 * showUpdateDescription instead. If anything in the first attempt throws, the catch repeats the
 * network check and tries the alternate site URL.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.R;

final class TazhibOpenUrlClickListener implements View.OnClickListener {

    final TazhibDashboardActivity activity;

    TazhibOpenUrlClickListener(TazhibDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            // The network check comes before each launch attempt, so with no network neither URL
            // is parsed or started.
            if (TazhibDashboardActivity.getNetworkType(this.activity) == TazhibDashboardActivity.NETWORK_NONE) {
                TazhibDashboardActivity.showUpdateDescription(this.activity,
                        this.activity.getString(R.string.not_connection));
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(this.activity.settings.getSiteUrl()));
                this.activity.startActivity(intent);
            }
        } catch (Exception e) {
            // the first link could not be opened, use the fallback link
            if (TazhibDashboardActivity.getNetworkType(this.activity) == TazhibDashboardActivity.NETWORK_NONE) {
                TazhibDashboardActivity.showUpdateDescription(this.activity,
                        this.activity.getString(R.string.not_connection));
            } else {
                // Exceptions from this fallback launch are not caught here and pass out of
                // onClick.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(this.activity.settings.getAlternateSiteUrl()));
                this.activity.startActivity(intent);
            }
        }
    }
}
