/*
 * Supplies compat animators backed by the platform ValueAnimator. emptyValueAnimator wraps a
 * 0-to-1 float animator in AnimatorWrapper, which forwards setup and control calls and adapts
 * listeners. Listeners added through the wrapper are wrapped in forwarders that pass the wrapper
 * instead of the platform Animator, so callers only deal with compat types. clearInterpolator
 * resets a view's property animator to the platform default interpolator, which is cached after
 * the first call.
 */
package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

class HoneycombMr1AnimatorCompatProvider implements AnimatorProvider {
    /**
     * Filled lazily with the default interpolator of a fresh ValueAnimator, then reused by every
     * later clearInterpolator call on this provider.
     */
    private TimeInterpolator interpolator;

    @Override
    public ValueAnimatorCompat emptyValueAnimator() {
        final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        return new AnimatorWrapper(animator);
    }

    @Override
    public void clearInterpolator(final View view) {

        // Retrieve the default TimeInterpolator from a ValueAnimator.
        if (interpolator == null) {
            interpolator = new ValueAnimator().getInterpolator();
        }
        // view.animate() returns the view's property animator, so the interpolator set here also
        // applies to later animations started through it on that view.
        view.animate().setInterpolator(interpolator);
    }

    /**
     * Forwards each event to the same-named callback with the wrapper in place of the animator.
     */
    static class AnimatorListenerForwarder implements Animator.AnimatorListener {
        final AnimatorListenerCompat listener;
        final ValueAnimatorCompat animator;

        public AnimatorListenerForwarder(AnimatorListenerCompat listener, ValueAnimatorCompat animator) {
            this.listener = listener;
            this.animator = animator;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            listener.onAnimationStart(animator);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            listener.onAnimationEnd(animator);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            listener.onAnimationCancel(animator);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            listener.onAnimationRepeat(animator);
        }
    }

    /**
     * Adapts any platform Animator to ValueAnimatorCompat. Only addUpdateListener and
     * getAnimatedFraction depend on it being a ValueAnimator.
     */
    static class AnimatorWrapper implements ValueAnimatorCompat {

        final Animator animator;

        public AnimatorWrapper(Animator animator) {
            this.animator = animator;
        }

        @Override
        public void setTarget(View view) {
            animator.setTarget(view);
        }

        @Override
        public void addListener(AnimatorListenerCompat listener) {
            // A new forwarder is made on each call, so adding the same listener twice delivers
            // every event to it twice.
            animator.addListener(new AnimatorListenerForwarder(listener, this));
        }

        @Override
        public void setDuration(long newTime) {
            animator.setDuration(newTime);
        }

        @Override
        public void start() {
            animator.start();
        }

        @Override
        public void cancel() {
            animator.cancel();
        }

        @Override
        public void addUpdateListener(AnimatorUpdateListenerCompat listener) {
            // A plain Animator has no update events, so for any other Animator subtype the
            // listener is not registered at all.
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).addUpdateListener(
                        new AnimatorUpdateForwarder(this, listener));
            }
        }

        @Override
        public float getAnimatedFraction() {
            // Casts without checking, so the animator must be a ValueAnimator; emptyValueAnimator
            // always supplies one. The fraction runs from 0 to 1.
            return ((ValueAnimator) animator).getAnimatedFraction();
        }
    }
}
