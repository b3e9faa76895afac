/*
 * Opens ConditionShowActivity for a tapped name. Only the name is passed, under "name", whereas
 * the full condition list also sends the reference id and type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.ConditionShowActivity;

class ConditionValueClickListener implements AdapterView.OnItemClickListener {

    final ConditionValueFragment fragment;

    ConditionValueClickListener(ConditionValueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        new ConditionShowActivity();
        Intent intent = new Intent(fragment.getActivity(), ConditionShowActivity.class);
        intent.putExtra("name", fragment.valueList.get(position));
        fragment.startActivity(intent);
    }
}
