package unnamed;

/**
 * Receives the ValueAnimatorCompat on every animation frame.
 */
public interface AnimatorUpdateListenerCompat {
    public void onAnimationUpdate(ValueAnimatorCompat animation);
}
