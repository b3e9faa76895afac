/*
 * Supplies pager fragments by passing both the page count and the fragment for each position on to
 * ControllerFactory.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SectionPagerAdapter extends FragmentPagerAdapter {

    public SectionPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when the FragmentManager does not already hold a
        // fragment for the position.
        return ControllerFactory.getController(position);
    }

    @Override
    public int getCount() {
        return ControllerFactory.getControllerCount();
    }

}
