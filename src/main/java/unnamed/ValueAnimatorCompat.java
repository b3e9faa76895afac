package unnamed;

import android.view.View;

/**
 * An animator running from 0 to 1: its target, listeners, duration, start, cancel and progress.
 */
public interface ValueAnimatorCompat {
    void setTarget(final View view);
    void addListener(final AnimatorListenerCompat listener);
    void addUpdateListener(final AnimatorUpdateListenerCompat listener);
    void cancel();
    void setDuration(final long milli);
    float getAnimatedFraction();
    void start();
}
