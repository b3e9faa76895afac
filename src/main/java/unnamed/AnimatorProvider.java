package unnamed;

import android.view.View;

/**
 * Makes empty animators and clears the interpolator of a view's animation.
 */
interface AnimatorProvider {

    ValueAnimatorCompat emptyValueAnimator();

    void clearInterpolator(View v);

}
