/*
 * Cubic ease-out computed as 1 + (t - 1)^3, so t = 0.5 gives 0.875.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutCubicInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        return 1.0F + (t -= 1.0F) * (t * t);
    }
}
