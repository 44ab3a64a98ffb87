/*
 * On every touch event of the view it is attached to, removes the Tazhib center button's
 * background, shows the pressed button-1 image there and makes it clickable.
 */
package ir.syvinix.GanjineyeVaghf.dashboards;

import android.view.MotionEvent;
import android.view.View;

import ir.syvinix.GanjineyeVaghf.R;

final class TazhibTouchButton1Listener implements View.OnTouchListener {

    final TazhibDashboardActivity activity;

    TazhibTouchButton1Listener(TazhibDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.centerButton.setBackgroundDrawable(null);
        this.activity.centerButton
                .setImageResource(R.drawable.btn_button_1_circular_dashboard_pressed);
        this.activity.centerButton.setClickable(true);
        // Returning false leaves the event unconsumed, so the touched view still gets its normal
        // press and click handling.
        return false;
    }
}
