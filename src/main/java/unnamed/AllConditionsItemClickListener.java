/*
 * Opens ConditionShowActivity for the tapped row, passing the condition's reference id, reference
 * type and name in a Bundle under "id", "referenceType" and "name".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.domain.Condition;

class AllConditionsItemClickListener implements AdapterView.OnItemClickListener {

    final AllConditionsFragment fragment;

    AllConditionsItemClickListener(AllConditionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Intent intent = new Intent(fragment.getActivity(), ConditionShowActivity.class);
        Bundle bundle = new Bundle();
        // position indexes conditions directly, which lines up because the handler builds the
        // adapter over that same list.
        bundle.putString("id", fragment.conditions.get(position).getReferenceId());
        bundle.putString("referenceType", fragment.conditions.get(position).getReferenceType());
        bundle.putString("name", fragment.conditions.get(position).getName());

        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
