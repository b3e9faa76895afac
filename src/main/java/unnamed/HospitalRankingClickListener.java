package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.HospitalProvinceListActivity;
import com.meltavia.activity.HospitalShowActivity;

/**
 * A hospital of the comprehensive ranking opens its page with the name and "which" "1", as the
 * current ranking does (its code names it ComprehensiveItemClickListener, the name of the current
 * ranking's listener).
 */
public class HospitalRankingClickListener implements AdapterView.OnItemClickListener {
    final HospitalProvinceListActivity activity;

    public HospitalRankingClickListener(HospitalProvinceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, HospitalShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("hospital", (String) parent.getItemAtPosition(position));
        bundle.putString("which", "1");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
