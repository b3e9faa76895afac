/*
 * Works as an accordion for department headers. A click collapses every other expanded header and
 * then flips the clicked one. Headers are identified by their stored integer, which must equal
 * their index in the fragment's groupViews, as buildViews sets it.
 */
package unnamed;

import com.meltavia.myView.HospitalAreaView;

class DepartmentToggleListener implements HospitalAreaView.OnProvinceClickListener {
    final DepartmentRankingFragment fragment;
    final HospitalAreaView groupView;

    DepartmentToggleListener(DepartmentRankingFragment fragment, HospitalAreaView groupView) {
        this.fragment = fragment;
        this.groupView = groupView;
    }

    @Override
    public void onProvinceClick() {
        // Example: with headers 0 to 4 where header 1 is open and header 3 is clicked, header 1
        // closes here and header 3 opens below.
        for (int i = 0; i < fragment.groupViews.size(); i++) {
            if (groupView.getAnInt() != i) {
                if (fragment.groupViews.get(i).getIsExpend()) {
                    fragment.groupViews.get(i).setDistrictLayoutVisible(false);
                    fragment.groupViews.get(i).setIsExpend(false);
                    fragment.groupViews.get(i).setIconAngleText("{fa-angle-down}");
                }
            }
        }
        // The loop skips the clicked header, so its own state decides the flip, and a second click
        // on an open header closes it.
        if (groupView.getIsExpend()) {
            groupView.setDistrictLayoutVisible(false);
            groupView.setIsExpend(false);
            groupView.setIconAngleText("{fa-angle-down}");
        } else {
            groupView.setDistrictLayoutVisible(true);
            groupView.setIsExpend(true);
            groupView.setIconAngleText("{fa-angle-up}");
        }
    }
}
