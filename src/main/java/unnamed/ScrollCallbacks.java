package unnamed;

import android.view.View;

/**
 * Listener contract a scrolling view uses to report attach, binding, selection and reset.
 */
public interface ScrollCallbacks {
    void onViewAttached(final View view);
    void onItemBound(final ItemListener item);
    void onItemSelected(final ResultHandler resultHandler);
    void onFinish();
    void onTimeChanged(final long milli);
    float currentOffset();
    void onReset();
}
