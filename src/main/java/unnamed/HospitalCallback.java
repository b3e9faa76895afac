/*
 * Retrofit callback for a hospital lookup that reports back to the show activity only through its
 * handler: message 0 on success, message 1 on failure.
 */
package unnamed;

import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.domain.Hospital;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HospitalCallback implements Callback {

    final HospitalShowActivity activity;

    public HospitalCallback(HospitalShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object hospital, Response response) {
        this.handleHospital((Hospital) hospital, response);
    }

    public void handleHospital(Hospital hospital, Response response) {
        // The id is stored before message 0 is posted, so it is already set when the handler
        // processes that message.
        HospitalShowActivity.setHospitalId(activity, hospital.getId());
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Every failure goes to code 1, which ShowHandler uses to show the no-data layout and hide
        // the tab view.
        activity.handler.sendEmptyMessage(1);
    }
}
