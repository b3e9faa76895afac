/*
 * Receives the hospital lookup made by HospitalBasicInfoFragment and writes the result into that
 * fragment's views. A null body or an exact "404 Not Found" message shows the no-data page in the
 * fragment's layout. Any other failure shows the no-network page.
 */
package unnamed;

import com.meltavia.domain.Hospital;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fills the basic-info fragment with the hospital returned by the server.
 */
public class HospitalInfoCallback implements Callback {

    final HospitalBasicInfoFragment fragment;

    public HospitalInfoCallback(HospitalBasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        // The callback is raw, so the body arrives as Object and is cast; a body of another type
        // would throw ClassCastException.
        Hospital hospital = (Hospital) o;
        if (hospital == null) {
            CommonUtils.showNoDataPage(fragment.getActivity(), fragment.layout);
            return;
        }
        fragment.nameText.setText(hospital.getName());
        fragment.addressText.setText(hospital.getAddress());
        fragment.phoneText.setText(hospital.getPhone());
        fragment.introductionText.setText(hospital.getIntroduction());
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        if ("404 Not Found".equals(retrofitError.getMessage())) {
            CommonUtils.showNoDataPage(fragment.getActivity(), fragment.layout);
        } else {
            CommonUtils.showNoNetworkPage(fragment.getActivity(), fragment.layout);
        }
    }
}
