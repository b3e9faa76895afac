package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.HospitalListActivity;
import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.domain.Hospital;

/**
 * A row opens the hospital page with its name, id and "which" "1" (its code names it
 * HospitalItemClickListener, the name of the favourites screen's listener).
 */
public class HospitalListItemClickListener implements AdapterView.OnItemClickListener {
    final HospitalListActivity activity;

    public HospitalListItemClickListener(HospitalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Hospital hospital = (Hospital) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity.getApplicationContext(), HospitalShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("hospital", hospital.getName());
        bundle.putString("id", hospital.getId());
        bundle.putString("which", "1");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
