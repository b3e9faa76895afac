package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Stand-in for Trinea's AutoScrollViewPager: a ViewPager that, once startAutoScroll() is called,
 * moves to the next page every interval. At the last page it goes back to the first when cycling
 * is on (animated only with border animation), otherwise it stops. With stopScrollWhenTouch a
 * touch pauses the moving until the finger is lifted. The timer is posted on the view, so it waits
 * while the view is detached from its window.
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 5000;
    private boolean cycle;
    private boolean borderAnimation;
    private boolean stopScrollWhenTouch;
    private boolean autoScrolling;
    private boolean pausedByTouch;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + 1;
                if (next < getAdapter().getCount()) {
                    setCurrentItem(next, true);
                } else if (cycle) {
                    setCurrentItem(0, borderAnimation);
                } else {
                    autoScrolling = false;
                    return;
                }
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void startAutoScroll() {
        autoScrolling = true;
        removeCallbacks(scrollStep);
        postDelayed(scrollStep, interval);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && autoScrolling) {
                pausedByTouch = true;
                autoScrolling = false;
                removeCallbacks(scrollStep);
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
                pausedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
