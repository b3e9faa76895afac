/*
 * Opens the general drug page for a tapped row of the related-drug list. The row's adapter item is
 * cast to a bucket, and its key is sent as the "name" extra. The adapter must therefore hold
 * RelateDrugs buckets, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.DrugGeneralShowActivity;
import com.meltavia.activity.MoreListActivity;
import com.meltavia.domain.RelateDrugs;

public class MoreListDrugClickListener implements AdapterView.OnItemClickListener {
    final MoreListActivity activity;

    public MoreListDrugClickListener(MoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RelateDrugs.Buckets buckets = (RelateDrugs.Buckets) parent.getAdapter().getItem(
                position);
        Intent intent = new Intent(activity.getApplicationContext(),
                DrugGeneralShowActivity.class);
        intent.putExtra("name", buckets.getKey());
        activity.startActivity(intent);
    }
}
