/*
 * Gallery widget that slows horizontal swiping and holds off relayout while the user is scrolling.
 * The fling and scroll handlers set a speed factor and record the last scroll time, and onLayout
 * runs the parent layout only once enough time has passed since that scroll.
 */
package ir.syvinix.GanjineyeVaghf.others;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class CustomGallery extends Gallery {
    private long lastScrollTime;
    private float speedFactor;

    public CustomGallery(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public CustomGallery(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The factor is taken before the velocity is capped: a 1500 px/s fling gives factor 15, so
        // layout waits 7.5 s.
        this.speedFactor = Math.abs(velocityX / 100.0f);
        if (velocityX > 700.0f) {
            velocityX = 700.0f;
        } else if (velocityX < -700.0f) {
            velocityX = -700.0f;
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        this.lastScrollTime = SystemClock.uptimeMillis();
        this.speedFactor = 1.0f;
        // Passes on 40% of the drag distance, so a 25 px drag scrolls 10 px.
        return super.onScroll(e1, e2, (10.0f * distanceX) / 25.0f, distanceY);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (((float) Math.abs(SystemClock.uptimeMillis() - this.lastScrollTime)) > 500.0f * this.speedFactor) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }
}
