/*
 * Keeps a row of dot ImageViews in step with a ViewPager: while a page scrolls, the dot for the
 * previous banner index is disabled and the dot for the new position is enabled.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    BannerPageChangeListener(HomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Wraps the pager position onto the dot list, so the pager may report more pages than
        // there are dots; for example, position 7 with 3 dots selects dot 1.
        int newPosition = position % fragment.dotViews.size();
        ImageView dotLeft = fragment.dotViews.get(fragment.bannerIndex % fragment.dotViews.size());
        dotLeft.setEnabled(false);
        ImageView dotRight = fragment.dotViews.get(newPosition);
        dotRight.setEnabled(true);

        // Stored already wrapped, so on the next scroll callback this index names the dot to
        // switch off.
        fragment.bannerIndex = newPosition;
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
