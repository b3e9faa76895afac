/*
 * Builds LazyViewPager.SavedState objects for parceling. createFromParcel reads one state from a
 * Parcel using the given class loader, and newArray allocates a typed array of the requested size
 * with null slots. Both interface methods delegate to the public helpers below.
 */
package unnamed;

import android.os.Parcel;

import com.meltavia.customView.viewPager.LazyViewPager;

public final class LazyViewPagerStateCreator implements ParcelCreator<LazyViewPager.SavedState> {


    @Override
    public LazyViewPager.SavedState createFromParcel(Parcel source, ClassLoader loader) {
        return  createState( source, loader);
    }

    @Override
    public LazyViewPager.SavedState[] newArray(int size) {
        return createStateArray( size);
    }

    public LazyViewPager.SavedState createState(Parcel source, ClassLoader loader) {
        return new LazyViewPager.SavedState(source, loader);
    }

    public LazyViewPager.SavedState[] createStateArray(int size) {
        return new LazyViewPager.SavedState[size];
    }
}
