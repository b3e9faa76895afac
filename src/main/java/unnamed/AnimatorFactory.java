package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Builds animation models backed by a ValueAnimator running from 0 to 1.
 */
class AnimatorFactory implements ClickHandler {
    private TimeInterpolator interpolator;

    @Override
    public ScrollCallbacks getModel() {
        final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        return new AnimatorWrapper(animator);
    }

    @Override
    public void bindView(final View view) {

        // Retrieve the default TimeInterpolator from a ValueAnimator.
        if (interpolator == null) {
            // Cached after the first call, so every bound view shares one interpolator instance.
            interpolator = new ValueAnimator().getInterpolator();
        }
        view.animate().setInterpolator(interpolator);
    }

    /**
     * Events are remapped: start goes to added, end to removed, cancel to updated, repeat to
     * selected.
     */
    static class AnimatorListenerForwarder implements Animator.AnimatorListener {
        final ItemListener state;
        final ScrollCallbacks animator;

        public AnimatorListenerForwarder(ItemListener state, ScrollCallbacks animator) {
            this.state = state;
            this.animator = animator;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            state.onItemAdded(animator);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            state.onItemRemoved(animator);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            state.onItemUpdated(animator);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            state.onItemSelected(animator);
        }
    }

    static class AnimatorWrapper implements ScrollCallbacks {

        final Animator animator;

        public AnimatorWrapper(Animator animator) {
            this.animator = animator;
        }

        @Override
        public void onViewAttached(View view) {
            animator.setTarget(view);
        }

        @Override
        public void onItemBound(ItemListener itemListener) {
            // Each call adds another listener, so binding twice delivers every event twice.
            animator.addListener(new AnimatorListenerForwarder(itemListener, this));
        }

        @Override
        public void onTimeChanged(long newTime) {
            animator.setDuration(newTime);
        }

        @Override
        public void onReset() {
            animator.start();
        }

        @Override
        public void onFinish() {
            animator.cancel();
        }

        @Override
        public void onItemSelected(ResultHandler resultHandler) {
            // Update listeners attach only to a ValueAnimator. Any other animator gets none.
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).addUpdateListener(
                        new AnimatorUpdateForwarder(this, resultHandler));
            }
        }

        @Override
        public float currentOffset() {
            // Casts without checking, so the animator must be a ValueAnimator; getModel always
            // supplies one. The fraction runs from 0 to 1.
            return ((ValueAnimator) animator).getAnimatedFraction();
        }
    }
}
