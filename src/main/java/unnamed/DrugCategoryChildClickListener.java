/*
 * Opens DrugListActivity for one first-level category when its child row is tapped, passing the
 * name under "firstLevelCategory". Each child row gets its own listener that holds its own name.
 */
package unnamed;

import android.content.Intent;

import com.meltavia.activity.DrugListActivity;
import com.meltavia.myView.GroupView;

class DrugCategoryChildClickListener implements GroupView.OnFatherClickListener {
    final DrugCategoryFragment fragment;
    final String categoryName;
    DrugCategoryChildClickListener(DrugCategoryFragment fragment, String categoryName) {
        this.fragment = fragment;
        this.categoryName = categoryName;
    }
    @Override
    public void onFatherClick() {
        Intent intent = new Intent(fragment.getActivity(), DrugListActivity.class);
        intent.putExtra("firstLevelCategory", categoryName);
        fragment.startActivity(intent);
    }
}
