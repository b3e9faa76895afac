/*
 * Works as an accordion for the fragment's province rows. Clicking one row collapses every other
 * expanded row, then flips the clicked row between expanded and collapsed. Rows are matched by the
 * integer each view holds, which must equal its position in the fragment's areaViews list.
 */
package unnamed;

import com.meltavia.myView.HospitalAreaView;

class AreaToggleListener implements HospitalAreaView.OnProvinceClickListener {
    final HospitalAreaFragment fragment;
    final HospitalAreaView view;

    AreaToggleListener(HospitalAreaFragment fragment, HospitalAreaView view) {
        this.fragment = fragment;
        this.view  = view;
    }

    @Override
    public void onProvinceClick() {
        // Example: with three rows where row 2 is open and row 0 is clicked, row 2 is closed here
        // and row 0 is then opened below.
        for (int i = 0; i < fragment.areaViews.size(); i++) {
            if (view.getAnInt() != i) {
                if (fragment.areaViews.get(i).getIsExpend()) {
                    fragment.areaViews.get(i).setDistrictLayoutVisible(false);
                    fragment.areaViews.get(i).setIsExpend(false);
                    fragment.areaViews.get(i).setIconAngleText("{fa-angle-down}");
                }
            }
        }
        // The loop skips the clicked row, so its own state decides here whether it opens or
        // closes. A second click on an open row closes it.
        if (view.getIsExpend()) {
            view.setDistrictLayoutVisible(false);
            view.setIsExpend(false);
            view.setIconAngleText("{fa-angle-down}");
        } else {
            view.setDistrictLayoutVisible(true);
            view.setIsExpend(true);
            view.setIconAngleText("{fa-angle-up}");
        }
    }
}
