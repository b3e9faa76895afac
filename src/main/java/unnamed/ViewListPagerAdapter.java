/*
 * PagerAdapter over a fixed list of prebuilt views. The page count is the list's size, and the
 * pager asks for each page to be added to or removed from its container. The view itself serves as
 * the page's key object.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import android.content.Context;

import java.util.List;

/**
 * Pages that are prebuilt views (the older drug wiki and my-prescriptions screens).
 */
public class ViewListPagerAdapter extends PagerAdapter {
    final Context context;
    final List<View> pages;

    public ViewListPagerAdapter(Context context, List<View> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is found by its position in the list, not through object, so the list must keep
        // its order while the pager shows it.
        container.removeView(pages.get(position));
    }
}
