/*
 * PagerAdapter over a caller-supplied list of views. Each page's key object is the view itself,
 * which is added to and removed from the ViewPager as pages are created and destroyed.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.meltavia.activity.HospitalBasicActivity;

import java.util.ArrayList;

public class HospitalPagerAdapter extends PagerAdapter {

    /**
     * Raw list kept by reference; every element must be a View, since instantiateItem and
     * destroyItem cast it.
     */
    final ArrayList views;
    final HospitalBasicActivity activity;

    public HospitalPagerAdapter(HospitalBasicActivity activity, ArrayList views) {
        super();
        this.activity = activity;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView((View) views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) views.get(position));
    }
}
