/*
 * Backs a ViewPager with a list of ready-made page views. A view is added to the pager when the
 * pager asks for that page and removed when the pager drops it.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.meltavia.activity.FavoriteVerTwoActivity;

import java.util.ArrayList;

public class FavoritePagerAdapter extends PagerAdapter {
    final FavoriteVerTwoActivity activity;
    final ArrayList pages;
    public FavoritePagerAdapter(FavoriteVerTwoActivity activity, ArrayList pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page key is the view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView((View) this.pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) pages.get(position));
    }
}
