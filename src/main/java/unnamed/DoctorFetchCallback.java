/*
 * Fills DoctorShowActivity from a fetched doctor through its static setters, then renders the page
 * and starts the favourite check with the doctor's id.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.DoctorShowActivity;
import com.meltavia.domain.Doctor;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Stores the doctor that /es/doctor/get returns, fills the page and then checks whether the
 * doctor is a favourite.
 */
public class DoctorFetchCallback implements Callback<Doctor> {
    final DoctorShowActivity activity;

    public DoctorFetchCallback(DoctorShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Doctor doctor, Response response) {
        // A null body leaves the page as it is and shows no message; only a request failure shows
        // the fail toast.
        if (doctor != null) {
            DoctorShowActivity.setDoctor(activity, doctor);
            DoctorShowActivity.setReferenceId(activity, doctor.getId());
            DoctorShowActivity.showDoctor(activity);
            DoctorShowActivity.checkFavorite(activity, doctor.getId());
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
    }
}
