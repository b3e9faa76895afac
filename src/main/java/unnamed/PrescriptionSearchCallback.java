/*
 * Fills the doctor page's related-prescription area from a search reply. It stores the hit count
 * and loads the hits into the page's adapter, then renders every adapter row straight into a
 * LinearLayout rather than a list view.
 */
package unnamed;

import android.widget.LinearLayout;

import com.meltavia.R;
import com.meltavia.activity.DoctorShowActivity;
import com.meltavia.domain.Es;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The doctor's shared prescriptions: kept in the page's adapter, counted, and shown as rows in its
 * related-prescriptions area.
 */
public class PrescriptionSearchCallback implements Callback<Es> {
    final DoctorShowActivity activity;
    final String type;

    public PrescriptionSearchCallback(DoctorShowActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void success(Es es, Response response) {
        DoctorShowActivity.setCount(activity, es.getCount());
        PrescriptionListAdapter2 adapter = DoctorShowActivity.getPrescriptionAdapter(activity);
        adapter.setPrescriptions(AvatarLoader.toPrescriptions(es.getResult().getHits().getHits()));
        // The container is also handed to the page through setLayout. Clearing it first keeps a
        // repeated reply from stacking its rows twice.
        LinearLayout layout = DoctorShowActivity.setLayout(activity, (LinearLayout) activity.findViewById(R.id.more_related_prescription));
        layout.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is null, so the adapter builds each row fresh.
            layout.addView(adapter.getView(i, null, layout));
        }
    }

    /**
     * A failed search leaves the area and the count as they were.
     */
    @Override
    public void failure(RetrofitError error) {
    }
}
