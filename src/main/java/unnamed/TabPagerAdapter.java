package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.meltavia.activity.InspectionLocalAZListsActivity;

import java.util.List;

/**
 * The pages of the older two-tab inspection list, each a prebuilt view.
 */
public class TabPagerAdapter extends PagerAdapter {
    final InspectionLocalAZListsActivity activity;
    final List<View> pages;

    public TabPagerAdapter(InspectionLocalAZListsActivity activity, List<View> pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }
}
