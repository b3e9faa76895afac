/*
 * Handles the reply to a hospital lookup started from the department ranking. On success it opens
 * the hospital detail screen for the returned name. On failure it shows a toast that separates
 * missing data from other errors.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.domain.Hospital;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DepartmentHospitalCallback implements Callback<Hospital> {
    final DepartmentRankingFragment fragment;

    DepartmentHospitalCallback(DepartmentRankingFragment fragment) {
        this.fragment = fragment;
    }

    public void success(Hospital hospital, Response response) {
        showHospital(hospital, response);
    }

    public void showHospital(Hospital hospital, Response response) {
        Log.i("success", response.toString());
        // Skipping this when the fragment is no longer added avoids starting an activity from a
        // detached fragment.
        if (hospital != null && fragment.isAdded()) {
            String hos = hospital.getName();
            Intent intent = new Intent(fragment.getActivity(), HospitalShowActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("hospital", hos);
            // The detail screen receives the hospital name under "hospital" and the marker "1"
            // under "which", as the comprehensive ranking sends.
            bundle.putString("which", "1");
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }

    public void failure(RetrofitError retrofitError) {
        Log.i("error", retrofitError.toString());
        String str = retrofitError.getMessage();
        // With no attached activity there is no context for a toast, so the failure is only
        // logged.
        if (fragment.getActivity() == null) {
            return;
        }
        // Only the exact message "404 Not Found" counts as no data. Every other message, including
        // null, shows the network toast.
        if ("404 Not Found".equals(str)) {
            Toast.makeText(fragment.getActivity(), com.meltavia.R.string.no_data, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), com.meltavia.R.string.no_network, Toast.LENGTH_SHORT).show();
        }
    }
}
