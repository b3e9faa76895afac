package unnamed;

import android.view.View;

import com.meltavia.activity.DoctorDetailsActivity;
import com.meltavia.domain.Doctor;
import com.meltavia.domain.Es;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 获取医生的护方信息回调
 */
public class DoctorEsCallback implements Callback<Es> {

    /**
     * The reference of activity
     */
    final DoctorDetailsActivity activity;

    /**
     * The reference of doctor
     * We need it to know the information of doctor
     */
    final Doctor doctor;

    /**
     * The doctor is kept for DoctorPrescriptionClickListener, which sends its name, hospital,
     * department and title.
     */
    public DoctorEsCallback(DoctorDetailsActivity activity, Doctor doctor) {
        this.activity = activity;
        this.doctor = doctor;
    }

    /**
     * 获取护方信息成功
     *
     * @param es       护方
     * @param response 原始的HTTP响应数据
     */
    @Override
    public void success(Es es, Response response) {
        //初始化护方信息
        if (es.getCount() == 0) {
            // A count of 0 hides the prescription entry. Any other count shows it.
            DoctorDetailsActivity.getPrescriptionView(activity).setVisibility(View.GONE);
        } else {
            DoctorDetailsActivity.getPrescriptionView(activity).setVisibility(View.VISIBLE);
        }
        // A new listener is attached on every success, even while the view is hidden. A failure
        // changes nothing.
        DoctorDetailsActivity.getPrescriptionView(activity).setOnClickListener(new DoctorPrescriptionClickListener(this));
    }

    /**
     * 获取护方信息失败
     *
     * @param retrofitError 异常
     */
    @Override
    public void failure(RetrofitError retrofitError) {
    }
}
