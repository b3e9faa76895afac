/*
 * Passes a GroupView parent-item click to the fragment: the view's complete string goes to
 * loadHospitals, so hospitals reload for that selection.
 */
package unnamed;

import com.meltavia.myView.GroupView;

class DepartmentItemClickListener implements GroupView.OnFatherClickListener {
    final DepartmentRankingFragment fragment;
    final GroupView view;

    DepartmentItemClickListener(DepartmentRankingFragment fragment, GroupView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onFatherClick() {
        fragment.loadHospitals(view.getCompleteStr());
    }
}
