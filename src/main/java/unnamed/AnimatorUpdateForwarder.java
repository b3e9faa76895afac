package unnamed;

import android.animation.ValueAnimator;

class AnimatorUpdateForwarder implements ValueAnimator.AnimatorUpdateListener {
    final AnimatorFactory.AnimatorWrapper animatorWrapper;
    final ResultHandler listener;

    AnimatorUpdateForwarder(AnimatorFactory.AnimatorWrapper animatorWrapper,
                            ResultHandler listener) {
        this.animatorWrapper = animatorWrapper;
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Runs on every animation frame and passes the wrapper, so the listener can read
        // currentOffset.
        this.listener.handleResult(animatorWrapper);
    }
}
