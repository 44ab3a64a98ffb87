package ir.syvinix.GanjineyeVaghf.dashboards;

import android.content.Intent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.news.FehrestActivity;

final class FourShabakeeFehrestClickListener implements View.OnClickListener {

    final FourShabakeeiTopBottomDarDashboardActivity activity;

    FourShabakeeFehrestClickListener(FourShabakeeiTopBottomDarDashboardActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), FehrestActivity.class));
    }
}
