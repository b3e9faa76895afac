/*
 * Orders PageInfo by ascending position by subtracting: positions 2 and 5 give -3, so 2 sorts
 * first.
 */
package unnamed;

import com.meltavia.customView.viewPager.LazyViewPager;

import java.util.Comparator;

public final class PagePositionComparator implements Comparator<LazyViewPager.PageInfo> {

    @Override
    public int compare(LazyViewPager.PageInfo lhs, LazyViewPager.PageInfo rhs) {
       return lhs.position - rhs.position;
    }
}
