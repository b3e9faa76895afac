/*
 * Turns a click on one ranking row into a hospital lookup for that row's complete name, not the
 * shortened text the row displays.
 */
package unnamed;

import com.meltavia.myView.GroupView;

class ComprehensiveItemClickListener implements GroupView.OnFatherClickListener {
    final ComprehensiveRankingFragment fragment;
    final GroupView groupView;

    ComprehensiveItemClickListener(ComprehensiveRankingFragment fragment, GroupView groupView) {
        this.fragment = fragment;
        this.groupView = groupView;
    }

    @Override
    public void onFatherClick() {
        fragment.loadHospitals(groupView.getCompleteStr());
    }
}
