package unnamed;

import android.os.Build;
import android.view.View;

public abstract class LayerCompat {

    static AnimatorProvider impl;

    static {
        // The implementation is chosen once at class load; API 12 and above gets HoneycombMr1AnimatorCompatProvider.
        if (Build.VERSION.SDK_INT >= 12) {
            impl = new HoneycombMr1AnimatorCompatProvider();
        } else {
            impl = new LegacyLayerStrategy();
        }
    }

    public static ValueAnimatorCompat getLayerState() {
        return impl.emptyValueAnimator();
    }

    LayerCompat() {}

    public static void applyTo(View view) {
        impl.clearInterpolator(view);
    }
}
