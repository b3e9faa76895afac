/*
 * Keeps an action-bar up indicator in step with a DrawerLayout. A wrapped drawable slides sideways
 * by a fraction of its width as its progress moves between 0 and 1, and the content description
 * switches between the open and close string resources. Action-bar calls go to an IndicatorHost
 * when the Activity implements HostProvider and returns one; otherwise they go to a static
 * ToggleDelegate chosen once by SDK level when the class loads. The DrawerLayout.f callbacks drive
 * progress, while syncState and onConfigurationChanged re-apply state from
 * drawerLayout.g(Gravity.START).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

@Deprecated
public class DrawerToggle implements DrawerLayout.f {

    /**
     * Largest horizontal shift as a fraction of the indicator width: at full progress, a 96 px
     * wide drawable moves 32 px.
     */
    private static final float SLIDE_OFFSET = 1f / 3;

    private static final int HOME_ITEM_ID = android.R.id.home;

    /**
     * Assigned in the static block below and used only when no IndicatorHost is available.
     */
    private static ToggleDelegate delegate;

    /**
     * An Activity implementing this can route every action-bar update to its own host instead of
     * the SDK delegate; a null host falls back to the delegate.
     */
    public interface HostProvider {

        @MaybeNull
        IndicatorHost getDrawerToggleHost();
    }

    public interface IndicatorHost {

        @MaybeNull
        Drawable getThemeUpIndicator();

        void setActionBarUpIndicator(Drawable upDrawable, @StringResId int contentDescRes);

        void setActionBarDescription(@StringResId int contentDescRes);
    }

    /**
     * Each set call receives the state object returned by the previous call and returns the one to
     * keep, so state is threaded through delegateState.
     */
    interface ToggleDelegate {

        Drawable getThemeUpIndicator(Activity activity);

        Object setActionBarUpIndicator(Object info, Activity activity, Drawable upDrawable,
                                       int contentDescRes);

        Object setActionBarDescription(Object info, Activity activity,
                                       int contentDescRes);
    }

    private final Activity activity;
    private final IndicatorHost delegateHost;
    private final DrawerLayout drawerLayout;
    private final int openDrawerRes;
    private final int closeDrawerRes;
    private final int drawerImageRes;
    private Drawable homeAsUpDrawable;
    private Drawable indicatorDrawable;
    /**
     * Wraps homeAsUpDrawable and is the drawable shown while the drawer indicator is enabled.
     */
    private FlippingInsetDrawable indicator;
    /**
     * True only while a non-null drawable was passed to setHomeAsUpIndicator; it stops
     * configuration changes from replacing that drawable with the theme one.
     */
    private boolean hasCustomIndicator;
    private boolean indicatorEnabled = true;

    /**
     * Opaque value owned by the static delegate, written back after each of its set calls.
     */
    private Object delegateState;

    /**
     * Construct a toggle between the given {@link Activity} and {@link DrawerLayout}.
     *
     * @param activity             The {@link Activity} that hosts the {@link DrawerLayout}.
     * @param drawerLayout         The {@link DrawerLayout} to link to the given {@link Activity}'s
     *                             ActionBar.
     * @param enable               Whether the indicator slides with the drawer.
     * @param drawerImageRes       A Drawable resource to use as the navigation drawable.
     * @param openDrawerContentRes A String resource to use for the content description when
     *                             the drawer is closed.
     * @param closeDrawerContentRes  A String resource to use for the content description when
     *                             the drawer is opened.
     */
    public DrawerToggle(Activity activity, DrawerLayout drawerLayout,
                        boolean enable, @DrawableResId int drawerImageRes, @StringResId int openDrawerContentRes,
                        @StringResId int closeDrawerContentRes) {
        this.activity = activity;
        if (activity instanceof HostProvider) {
            // Must be assigned before getThemeUpIndicator runs below, because that method reads
            // delegateHost to pick its source.
            delegateHost = ((HostProvider)activity).getDrawerToggleHost();
        } else {
            delegateHost = null;
        }
        this.drawerLayout = drawerLayout;
        this.drawerImageRes = drawerImageRes;
        this.openDrawerRes = openDrawerContentRes;
        this.closeDrawerRes = closeDrawerContentRes;

        indicatorDrawable = getThemeUpIndicator();
        homeAsUpDrawable = DrawableLoader.load(activity, drawerImageRes);
        indicator = new FlippingInsetDrawable(homeAsUpDrawable);
        // A max offset of 0 keeps the drawable in place at any progress.
        indicator.setMaxOffset(enable
                ? SLIDE_OFFSET
                : 0.f);
    }

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout,
                        @DrawableResId int drawerImageRes, @StringResId int openDrawerContentRes,
                        @StringResId int closeDrawerContentRes) {
        // Sliding is enabled unless both the app's target SDK and the running device are at level
        // 21 or above.
        this(activity, drawerLayout, !isTargetSdk21Plus(activity), drawerImageRes, openDrawerContentRes,
                closeDrawerContentRes);
    }

    private static boolean isTargetSdk21Plus(Context context) {
        return context.getApplicationInfo().targetSdkVersion >= 21 && Build.VERSION.SDK_INT >= 21;
    }

    /**
     * Synchronize the state of the drawer indicator with the linked DrawerLayout.
     */
    public void syncState() {
        // Progress snaps to 1 or 0 according to drawerLayout.g(Gravity.START), and the same test
        // below selects closeDrawerRes over openDrawerRes.
        if (drawerLayout.g(Gravity.START)) {
            indicator.setProgress(1.f);
        } else {
            indicator.setProgress(0.f);
        }

        // While the indicator is disabled, only the progress changes, and the plain up drawable
        // stays on the action bar.
        if (indicatorEnabled) {
            setActionBarUpIndicator(indicator, drawerLayout.g(Gravity.START)
                    ? closeDrawerRes
                    : openDrawerRes);
        }
    }

    public void setHomeAsUpIndicator(Drawable indicator) {
        // A null argument restores the theme indicator; any other drawable is kept and marked
        // custom so configuration changes keep it.
        if (indicator == null) {
            indicatorDrawable = getThemeUpIndicator();
            hasCustomIndicator = false;
        } else {
            indicatorDrawable = indicator;
            hasCustomIndicator = true;
        }

        // When the drawer indicator is enabled, the new drawable is only stored and appears once
        // setDrawerIndicatorEnabled(false) is called.
        if (!indicatorEnabled) {
            setActionBarUpIndicator(indicatorDrawable, 0);
        }
    }

    public void setHomeAsUpIndicator(int resIndicator) {
        // A resource id of 0 is treated as a null drawable, which brings back the theme indicator.
        setHomeAsUpIndicator(resIndicator != 0
                ? DrawableLoader.load(activity, resIndicator)
                : null);
    }

    /**
     * Enable or disable the drawer indicator. The indicator defaults to enabled.
     *
     * @param enable true to enable the drawer indicator, false to disable
     */
    public void setDrawerIndicatorEnabled(boolean enable) {
        // Calls with an unchanged value do nothing, so the action bar is not pushed again.
        if (enable != indicatorEnabled) {
            if (enable) {
                setActionBarUpIndicator(indicator, drawerLayout.g(Gravity.START)
                        ? closeDrawerRes
                        : openDrawerRes);
            } else {
                // Content description 0 is passed with the plain up drawable.
                setActionBarUpIndicator(indicatorDrawable, 0);
            }
            // The flag is updated only after the action bar has been switched.
            indicatorEnabled = enable;
        }
    }

    /**
     * @return true if the drawer indicator is enabled
     */
    public boolean isDrawerIndicatorEnabled() {
        return indicatorEnabled;
    }

    /**
     * Reloads the indicator drawables for a new configuration.
     *
     * @param newConfig The new configuration
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // A custom indicator survives the configuration change; only the theme drawable is
        // reloaded.
        if (!hasCustomIndicator) {
            indicatorDrawable = getThemeUpIndicator();
        }
        homeAsUpDrawable = DrawableLoader.load(activity, drawerImageRes);
        // Re-applies progress and the indicator for the current drawer state after the reload.
        syncState();
    }

    /**
     * Toggles the drawer when the home item is selected and the indicator is enabled.
     *
     * @param item The menu item that was selected.
     * @return true if the event was handled and further processing should not occur.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles only the home item and only while the indicator is enabled; a null item, another
        // id, or a disabled indicator returns false.
        if (item != null && item.getItemId() == HOME_ITEM_ID && indicatorEnabled) {
            // Calls f(Gravity.START) when h(Gravity.START) holds and e(Gravity.START) otherwise,
            // consuming the event in both cases.
            if (drawerLayout.h(Gravity.START)) {
                drawerLayout.f(Gravity.START);
            } else {
                drawerLayout.e(Gravity.START);
            }

            return true;
        }
        return false;
    }

    // DrawerListener

    @Override
    public void a(View drawerView, float slideOffset) {
        // Above 0.5, progress can only rise, to (slideOffset - 0.5) * 2; at or below it, progress
        // can only fall, to slideOffset * 2. For example, progress 0.2 with slideOffset 0.8 gives
        // max(0.2, 0.6) = 0.6, and progress 0.9 with slideOffset 0.3 gives min(0.9, 0.6) = 0.6.
        float scale = indicator.getProgress();
        float offset;
        if (slideOffset > 0.5f) {
            offset = Math.max(scale, Math.max(0.f, slideOffset - 0.5f) * 2);
        } else {
            offset = Math.min(scale, slideOffset * 2);
        }
        indicator.setProgress(offset);
    }

    @Override
    public void a(View drawerView) {
        // Sets full progress and, if enabled, the close description, the same pairing syncState
        // uses.
        indicator.setProgress(1.f);
        if (indicatorEnabled) {
            setActionBarDescription(closeDrawerRes);
        }
    }

    @Override
    public void b(View drawerView) {
        // Sets zero progress and, if enabled, the open description.
        indicator.setProgress(0.f);
        if (indicatorEnabled) {
            setActionBarDescription(openDrawerRes);
        }
    }

    @Override
    public void b(int newState) {
    }

    /**
     * Prefers the host and otherwise asks the static delegate; on the base delegate the result is
     * null.
     */
    Drawable getThemeUpIndicator() {
        if (delegateHost != null) {
            return delegateHost.getThemeUpIndicator();
        } else {
            return delegate.getThemeUpIndicator(activity);
        }
    }

    void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
        if (delegateHost != null) {
            delegateHost.setActionBarUpIndicator(upDrawable, contentDescRes);
        } else {
            // The delegate's return value replaces delegateState, so the next delegate call sees
            // it.
            delegateState = delegate.setActionBarUpIndicator(
                    delegateState, activity, upDrawable, contentDescRes);
        }
    }

    void setActionBarDescription(int contentDescRes) {
        if (delegateHost != null) {
            delegateHost.setActionBarDescription(contentDescRes);
        } else {
            delegateState = delegate.setActionBarDescription(
                    delegateState, activity, contentDescRes);
        }
    }

    static {
        // Chooses the helper by platform level: 18 and up, 11 to 17, or below 11.
        if (Build.VERSION.SDK_INT >= 18) {
            delegate = new Api18ToggleDelegate();
        } else if (Build.VERSION.SDK_INT >= 11) {
            delegate = new Api11ToggleDelegate();
        } else {
            delegate = new BaseToggleDelegate();
        }
    }

    /**
     * Fallback with no action-bar support: it returns no theme indicator and hands the state back
     * unchanged.
     */
    static class BaseToggleDelegate implements ToggleDelegate {

        private BaseToggleDelegate() {
        }

        @Override
        public Drawable getThemeUpIndicator(Activity activity) {
            return null;
        }

        @Override
        public Object setActionBarUpIndicator(Object info, Activity activity,
                                              Drawable upDrawable, int contentDescRes) {
            return info;
        }

        @Override
        public Object setActionBarDescription(Object info, Activity activity,
                                               int contentDescRes) {
            return info;
        }
    }

    /**
     * Forwards every call to HoneycombToggleHelper, passing the state through.
     */
    static class Api11ToggleDelegate implements ToggleDelegate {

        private Api11ToggleDelegate() {
        }

        @Override
        public Drawable getThemeUpIndicator(Activity activity) {
            return HoneycombToggleHelper.getThemeUpIndicator(activity);
        }

        @Override
        public Object setActionBarUpIndicator(Object info,
                                              Activity activity, Drawable upDrawable, int contentDescRes) {
            return HoneycombToggleHelper.setActionBarUpIndicator(info, activity, upDrawable,
                    contentDescRes);
        }

        @Override
        public Object setActionBarDescription(Object info,
                                               Activity activity, int contentDescRes) {
            return HoneycombToggleHelper.setActionBarDescription(
                    info, activity, contentDescRes);
        }
    }

    /**
     * Forwards every call to JellybeanMr2ToggleHelper, passing the state through.
     */
    static class Api18ToggleDelegate implements ToggleDelegate {

        private Api18ToggleDelegate() {
        }

        @Override
        public Drawable getThemeUpIndicator(Activity activity) {
            return JellybeanMr2ToggleHelper.getThemeUpIndicator(activity);
        }

        @Override
        public Object setActionBarUpIndicator(Object info,
                                              Activity activity, Drawable upDrawable, int contentDescRes) {
            return JellybeanMr2ToggleHelper.setActionBarUpIndicator(info, activity, upDrawable,
                    contentDescRes);
        }

        @Override
        public Object setActionBarDescription(Object info,
                                               Activity activity, int contentDescRes) {
            return JellybeanMr2ToggleHelper.setActionBarDescription(
                    info, activity, contentDescRes);
        }
    }

    /**
     * Inset drawable with zero inset that draws its wrapped drawable shifted by maxOffset * width
     * * progress, mirrored for right-to-left layouts.
     */
    class FlippingInsetDrawable extends InsetDrawable implements Drawable.Callback {

        private final Rect bounds = new Rect();
        /**
         * True only on API levels above 18; when false in a right-to-left layout, draw mirrors the
         * image itself.
         */
        private final boolean isJellyBeanOrLater = Build.VERSION.SDK_INT > 18;
        private float maxOffset;
        private float progress;

        private FlippingInsetDrawable(Drawable drawable) {
            super(drawable, 0);
        }

        public void setProgress(float progress) {
            this.progress = progress;
            // Invalidation makes the next frame redraw at the new shift.
            invalidateSelf();
        }

        public float getProgress() {
            return progress;
        }

        public void setMaxOffset(float offset) {
            this.maxOffset = offset;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            // Copies the bounds into a reused Rect instead of allocating one on each draw.
            copyBounds(bounds);
            // Paired with restore below so the translate and scale do not affect later drawing on
            // this canvas.
            canvas.save();

            // layout direction 1 is right-to-left
            boolean isLayoutRTL
                    = LayoutDirectionHelper.getLayoutDirection(activity.getWindow().getDecorView())
                    == 1;
            // Reverses the shift direction in right-to-left layouts.
            int flipRtl = isLayoutRTL ? -1 : 1;
            int width = bounds.width();

            // With maxOffset 1/3, width 96 and progress 1, this shifts by -32 px in left-to-right
            // layouts and +32 px in right-to-left ones.
            canvas.translate(-maxOffset * width * progress * flipRtl, 0);

            // On older platforms the drawable is mirrored by hand in RTL layouts.
            if (isLayoutRTL && !isJellyBeanOrLater) {
                // Translating by the width and then scaling x by -1 draws the image mirrored
                // horizontally.
                canvas.translate(width, 0);
                canvas.scale(-1, 1);
            }

            super.draw(canvas);

            canvas.restore();
        }
    }
}
