package unnamed;

import android.os.Build;
import android.view.View;

public abstract class LayerCompat {

    static ClickHandler impl;

    static {
        // The implementation is chosen once at class load; API 12 and above gets AnimatorFactory.
        if (Build.VERSION.SDK_INT >= 12) {
            impl = new AnimatorFactory();
        } else {
            impl = new LegacyLayerStrategy();
        }
    }

    public static ScrollCallbacks getLayerState() {
        return impl.getModel();
    }

    LayerCompat() {}

    public static void applyTo(View view) {
        impl.bindView(view);
    }
}
