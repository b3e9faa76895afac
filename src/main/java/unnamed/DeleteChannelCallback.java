/*
 * Receives the reply to PrescriptionFragment.removeChannel. A successful reply refreshes the
 * channel list and closes the fragment's dialog; a network failure shows a fixed toast.
 */
package unnamed;

import com.meltavia.domain.TrueFalse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DeleteChannelCallback implements Callback<TrueFalse> {
    final PrescriptionFragment fragment;

    DeleteChannelCallback(PrescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(TrueFalse tf, Response response) {
        handleDeleteSuccess(tf, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        ToastHelper.show(fragment.getActivity(),
                "\u7f51\u7edc\u4e0d\u7ed9\u529b,\u8bf7\u8fde\u63a5\u7f51\u7edc");
    }

    /**
     * Needs the fragment's prescriptionAdapter and dialog to be set. The TrueFalse body is not
     * examined.
     */
    public void handleDeleteSuccess(TrueFalse tf, Response response) {
        fragment.prescriptionAdapter.notifyDataSetChanged();
        fragment.dialog.dismiss();
    }
}
