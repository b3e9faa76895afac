package unnamed;

import android.view.View;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.domain.Es;
import com.meltavia.domain.Prescription;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Applies one page of the user's prescriptions. A loadType of "refresh" goes to the adapter's
 * setPrescriptions(...); any other value goes to addPrescriptions(...).
 */
class MePrescriptionListCallback implements Callback<Es> {
    final MeFragment fragment;
    final String loadType;

    MePrescriptionListCallback(MeFragment fragment, String loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void success(Es es, Response response) {
        handleListSuccess(es, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(fragment.getActivity().getApplicationContext(), com.meltavia.R.string.fail, Toast.LENGTH_LONG).show();
    }

    public void handleListSuccess(Es es, Response response) {
        // totalCount is the server's total. MePrescriptionLoadMoreRunnable compares it with the adapter's size
        // to decide whether another page exists.
        fragment.totalCount = es.getCount();
        List<Prescription> prescriptions = new ArrayList<Prescription>();
        //get prescription
        prescriptions = AvatarLoader.toPrescriptions(es.getResult().getHits().getHits());
        // Page size is kept so a "more" load can advance scrollPosition below.
        int loadedCount = prescriptions.size();
        if (prescriptions != null) {
            //set meCnt
            fragment.setPrescriptionCount(fragment.totalCount);
            // loadCount holds only this page's size, not the running total. MePrescriptionTabListener
            // treats 0 as empty.
            fragment.loadCount = prescriptions.size();
            // An empty page shows the empty layout and hides the loading bar, even during a "more"
            // load.
            if (prescriptions.size() == 0) {
                fragment.prescriptionAdapter.clear();
                fragment.myPrescriptionLayout.setVisibility(View.VISIBLE);
                fragment.loadingBar.setVisibility(View.GONE);
                Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.prescription_empty_list, Toast.LENGTH_LONG).show();
            } else {
                if (loadType.equals("refresh")) {
                    fragment.prescriptionAdapter.setPrescriptions(prescriptions);
                    fragment.myPrescriptionLayout.setVisibility(View.GONE);
                } else {
                    fragment.prescriptionAdapter.addPrescriptions(prescriptions);
                    fragment.myPrescriptionLayout.setVisibility(View.GONE);
                }
            }
        }

        //finish loading
        if (loadType.equals("more")) {
            // finishLoading runs for every loadType. "more" also moves scrollPosition by the page
            // size, e.g. 20 + 10 = 30.
            fragment.finishLoading();
            fragment.scrollPosition = fragment.scrollPosition + loadedCount;
        } else
            fragment.finishLoading();
    }
}
