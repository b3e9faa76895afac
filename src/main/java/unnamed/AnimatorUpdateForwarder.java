package unnamed;

import android.animation.ValueAnimator;

class AnimatorUpdateForwarder implements ValueAnimator.AnimatorUpdateListener {
    final HoneycombMr1AnimatorCompatProvider.AnimatorWrapper animatorWrapper;
    final AnimatorUpdateListenerCompat listener;

    AnimatorUpdateForwarder(HoneycombMr1AnimatorCompatProvider.AnimatorWrapper animatorWrapper,
                            AnimatorUpdateListenerCompat listener) {
        this.animatorWrapper = animatorWrapper;
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Runs on every animation frame and passes the wrapper, so the listener can read
        // getAnimatedFraction.
        this.listener.onAnimationUpdate(animatorWrapper);
    }
}
