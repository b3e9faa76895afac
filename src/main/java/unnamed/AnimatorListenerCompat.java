package unnamed;

/**
 * Each callback receives the ValueAnimatorCompat that started, ended, repeated or was cancelled.
 */
public interface AnimatorListenerCompat {
    void onAnimationStart(ValueAnimatorCompat animation);

    void onAnimationEnd(ValueAnimatorCompat animation);

    void onAnimationRepeat(ValueAnimatorCompat animation);

    void onAnimationCancel(ValueAnimatorCompat animation);
}
