/*
 * Keeps the banner's dot indicators in step with the ViewPager. Only onPageScrolled acts; the
 * other two callbacks are empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final PrescriptionFragment fragment;

    PageChangeListener(PrescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The page index is reduced modulo the dot count. For example, page 1073741824 with 3 dots
        // gives dot 1, so the old dot is disabled and dot 1 enabled. This repeats on every scroll
        // callback.
        int scrPos = position % fragment.dotViews.size();
        fragment.dotViews.get(fragment.currentPosition % fragment.dotViews.size()).setEnabled(false);
        fragment.dotViews.get(scrPos).setEnabled(true);
        fragment.currentPosition = scrPos;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
