/*
 * Retrofit callback that fills a DoctorDetailsActivity once a Doctor arrives. On success it stores
 * the doctor and triggers the favourite check if no favourite state is held yet. It then starts
 * prescription loading and writes the same name, hospital, title and department to both the normal
 * and the sticky header. After loading avatars it builds or hides the introduction and specialty
 * sections, and finally hides the loading view. Hidden sections are counted in the activity's
 * loadCount, and the empty view is shown when that count is 2.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.activity.DoctorDetailsActivity;
import com.meltavia.domain.Doctor;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 医生信息回调
 */
public class DoctorCallback implements Callback<Doctor> {

    /**
     * The reference of activity
     */
    public final DoctorDetailsActivity activity;

    public DoctorCallback(DoctorDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取医生护医信息成功
     *
     * @param doctor   医生的全部信息
     * @param response 原始的HTTP响应数据
     */
    @Override
    public void success(Doctor doctor, Response response) {
        // A null body leaves the screen, including the loading view, unchanged.
        if (doctor != null) {
            DoctorDetailsActivity.setDoctor(activity, new Doctor());
            DoctorDetailsActivity.setDoctor(activity, doctor);
            // Runs only when no favourite state is held yet: checkFavorite asks about this
            // doctor's id and updateFavorite gets an empty mode, whereas DoctorTitleBarListener
            // passes "click" on a title-bar tap.
            if (DoctorDetailsActivity.getFavorite(activity) == null) {
                DoctorDetailsActivity.checkFavorite(activity, DoctorDetailsActivity.getDoctor(activity).getId());
                DoctorDetailsActivity.updateFavorite(activity, "");
            }
            // The recognised flag turns on the V mark in both headers; it is never turned off
            // here, so a false value keeps whatever the headers showed before.
            if (DoctorDetailsActivity.getDoctor(activity).isRecognised()) {
                DoctorDetailsActivity.getDoctorHeader(activity).setDoctorVDisplay(true);
                DoctorDetailsActivity.getStickyDoctorHeader(activity).setDoctorVDisplay(true);
            }
            DoctorDetailsActivity.loadPrescriptions(activity, DoctorDetailsActivity.getDoctor(activity));
            // 医院名称过长时截断显示
            if (DoctorDetailsActivity.getDoctor(activity).getHospital().length() > 16) {
                // A name longer than 16 characters keeps its first 16 plus "...": a 20-character
                // name shows 16 characters and the dots, while a 16-character one is shown whole.
                // getHospital must not be null, since length() is called on it.
                DoctorDetailsActivity.getDoctorHeader(activity)
                        .setDoctorHospitalText(DoctorDetailsActivity.getDoctor(activity).getHospital().substring(0, 16) + "...");
                DoctorDetailsActivity.getStickyDoctorHeader(activity)
                        .setDoctorHospitalText(DoctorDetailsActivity.getDoctor(activity).getHospital().substring(0, 16) + "...");
            } else {
                DoctorDetailsActivity.getDoctorHeader(activity).setDoctorHospitalText(DoctorDetailsActivity.getDoctor(activity).getHospital());
                DoctorDetailsActivity.getStickyDoctorHeader(activity).setDoctorHospitalText(DoctorDetailsActivity.getDoctor(activity).getHospital());
            }
            DoctorDetailsActivity.getDoctorHeader(activity).setDoctorNameText(DoctorDetailsActivity.getDoctor(activity).getName());
            DoctorDetailsActivity.getDoctorHeader(activity).setDoctorMedicalTitleText(DoctorDetailsActivity.getDoctor(activity).getMedicalTitle());
            DoctorDetailsActivity.getDoctorHeader(activity).setDoctorDepartmentText(DoctorDetailsActivity.getDoctor(activity).getDepartment());
            DoctorDetailsActivity.getStickyDoctorHeader(activity).setDoctorNameText(DoctorDetailsActivity.getDoctor(activity).getName());
            DoctorDetailsActivity.getStickyDoctorHeader(activity).setDoctorMedicalTitleText(DoctorDetailsActivity.getDoctor(activity).getMedicalTitle());
            DoctorDetailsActivity.getStickyDoctorHeader(activity).setDoctorDepartmentText(DoctorDetailsActivity.getDoctor(activity).getDepartment());
            activity.loadAvatars();
            // A section is filled only when its text is non-null and non-empty. It then gets a
            // label from resources at size 18 with top margin 10 and its more layout hidden, plus
            // one TextView holding the text at size 15.
            if (DoctorDetailsActivity.getDoctor(activity).getIntroduction() != null
                    && !DoctorDetailsActivity.getDoctor(activity).getIntroduction().isEmpty()) {
                DoctorDetailsActivity.getIntroductionItem(activity).setLabel(activity.getResources().getString(R.string.suggest));
                DoctorDetailsActivity.getIntroductionItem(activity).setLabelSize(18);
                DoctorDetailsActivity.getIntroductionItem(activity).setLabelColor(activity.getResources().getColor(R.color.blue_light_title));
                DoctorDetailsActivity.getIntroductionItem(activity).setItemMarignTop(10);
                TextView view = new TextView(activity);
                view.setText(DoctorDetailsActivity.getDoctor(activity).getIntroduction());
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setLineSpacing(0.2F, 1.2F);
                view.setTextSize(15.0F);
                DoctorDetailsActivity.getIntroductionItem(activity).setMoreLayoutVisiable(false);
                DoctorDetailsActivity.getIntroductionItem(activity).addItem(view);
            } else {
                // An empty introduction hides the section and adds one to loadCount, which the
                // check below reads.
                DoctorDetailsActivity.getIntroductionItem(activity).setVisibility(View.GONE);
                activity.loadCount++;
            }
            if (DoctorDetailsActivity.getDoctor(activity).getSpecialty() != null
                    && !DoctorDetailsActivity.getDoctor(activity).getSpecialty().isEmpty()) {
                DoctorDetailsActivity.getSpecialtyItem(activity).setLabel(activity.getResources().getString(R.string.be_good_at));
                DoctorDetailsActivity.getSpecialtyItem(activity).setLabelSize(18);
                DoctorDetailsActivity.getSpecialtyItem(activity).setLabelColor(activity.getResources().getColor(R.color.blue_light_title));
                DoctorDetailsActivity.getSpecialtyItem(activity).setItemMarignTop(10);
                TextView view = new TextView(activity);
                view.setText(DoctorDetailsActivity.getDoctor(activity).getSpecialty());
                view.setLineSpacing(0.2F, 1.2F);
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setTextSize(15.0F);
                DoctorDetailsActivity.getSpecialtyItem(activity).setMoreLayoutVisiable(false);
                DoctorDetailsActivity.getSpecialtyItem(activity).addItem(view);
            } else {
                // An empty specialty is counted the same way, so each hidden section adds exactly
                // one.
                DoctorDetailsActivity.getSpecialtyItem(activity).setVisibility(View.GONE);
                activity.loadCount++;
            }
            // 简介和擅长都为空时显示空页面
            if (activity.loadCount == 2) {
                // With loadCount at 0 before this call, it reaches 2 only when both sections were
                // hidden; one hidden section leaves it at 1 and the empty view keeps its previous
                // state.
                DoctorDetailsActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            }
            // The loading view is hidden on every non-null success, after both sections are built.
            DoctorDetailsActivity.getLoadingView(activity).setVisibility(View.GONE);
        }
    }

    /**
     * 获取医生护医信息失败
     *
     * @param retrofitError 异常
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        // Only an exact "404 Not Found" message hides the sticky header and swaps the loading view
        // for the empty view; other failures leave all these views unchanged.
        if ("404 Not Found".equals(retrofitError.getMessage())) {
            DoctorDetailsActivity.getStickyDoctorHeader(activity).setVisibility(View.GONE);
            DoctorDetailsActivity.getLoadingView(activity).setVisibility(View.GONE);
            DoctorDetailsActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
        }
    }
}
