package unnamed;

import android.content.Intent;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.activity.InspectionDetailActivity;
import com.meltavia.myView.ItemRelated;

public class ConditionShowInspectionNameListener implements ItemRelated.OnItemClickListener {
    final ConditionShowActivity activity;

    public ConditionShowInspectionNameListener(ConditionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String name) {
        Intent intent = new Intent(activity, InspectionDetailActivity.class);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }
}
