package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.DoctorListActivity;
import com.meltavia.domain.Es;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One page of the hospital's doctors (its code names it DoctorSearchCallback, the name of the
 * search screen's callback): "refresh" replaces the rows, "more" appends them.
 */
public class DoctorPageCallback implements Callback<Es> {
    final DoctorListActivity activity;
    final String type;

    public DoctorPageCallback(DoctorListActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void success(Es es, Response response) {
        DoctorListActivity.setTotal(activity, es.getCount());
        // Any type other than "refresh" appends, so "more" is never checked by its value.
        if (type.equals("refresh")) {
            DoctorListActivity.getAdapter(activity).setDoctors(AvatarLoader.toDoctors(es.getResult().getHits().getHits()));
        } else {
            DoctorListActivity.getAdapter(activity).addDoctors(AvatarLoader.toDoctors(es.getResult().getHits().getHits()));
        }
        // loadComplete runs on both success and failure, so the list leaves its loading state
        // either way.
        DoctorListActivity.getListView(activity).loadComplete();
    }

    @Override
    public void failure(RetrofitError error) {
        DoctorListActivity.getListView(activity).loadComplete();
        Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
    }
}
