/*
 * Toggles one category group when its header is tapped and collapses any other open group, so at
 * most one group is expanded afterwards. A group is identified by getAnInt, which buildGroupViews
 * sets to that group's index in groupViews.
 */
package unnamed;

import com.meltavia.R;
import com.meltavia.myView.GroupView;

class DrugCategoryExpandListener implements GroupView.OnFatherClickListener {

    final DrugCategoryFragment fragment;
    final GroupView groupView;

    DrugCategoryExpandListener(DrugCategoryFragment fragment, GroupView groupView) {
        this.fragment = fragment;
        this.groupView = groupView;
    }
    @Override
    public void onFatherClick() {
        // Other groups are matched by index, not by reference, so getAnInt must equal the group's
        // place in groupViews.
        for (int i = 0; i < fragment.groupViews.size(); i++) {
            if (groupView.getAnInt() != i && fragment.groupViews.get(i).getExpend() == true) {
                fragment.groupViews.get(i).setExpand(false);
                fragment.groupViews.get(i).setChildVisible(false);
                fragment.groupViews.get(i).setLineVisible(true);
                fragment.groupViews.get(i).setIndexBackground(fragment.getResources().getDrawable(R.drawable.drug_a));
            }
        }
        // An open group closes with the drug_a icon and its line shown; a closed group opens with
        // the drug_b icon and its line hidden.
        if (groupView.getExpend()) {
            groupView.setChildVisible(false);
            groupView.setExpand(false);
            groupView.setLineVisible(true);
            groupView.setIndexBackground(fragment.getResources().getDrawable(R.drawable.drug_a));
        } else {
            groupView.setChildVisible(true);
            groupView.setExpand(true);
            groupView.setLineVisible(true);
            groupView.setLineVisible(false);
            groupView.setIndexBackground(fragment.getResources().getDrawable(R.drawable.drug_b));
        }
    }
}
