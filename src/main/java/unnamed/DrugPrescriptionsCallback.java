/*
 * Retrofit callback that loads prescriptions related to a drug into DrugGeneralShowActivity. It
 * stores the total count and converts the search hits with AvatarLoader. Depending on mode, it
 * then replaces or appends to the adapter's list, resizes the list view to its children and hides
 * the more link for small totals. A page with no prescriptions hides the related-prescription
 * section.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.meltavia.R;
import com.meltavia.activity.DrugGeneralShowActivity;
import com.meltavia.domain.Es;
import com.meltavia.domain.Prescription;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 获取关于该药品的护方回调
 */
public class DrugPrescriptionsCallback implements Callback<Es> {
    /**
     * The reference of activity
     */
    private final DrugGeneralShowActivity activity;

    /**
     * "refresh" 时替换列表数据，否则追加
     */
    private final String mode;

    public DrugPrescriptionsCallback(DrugGeneralShowActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * 获取关于该药品的护方成功
     * @param es       关于该药品的护方Es数据对象
     * @param response 原始的HTTP响应数据
     */
    @Override
    public void success(Es es, Response response) {
        // The count is stored before the list is checked, so the more-link test below uses the
        // server's total, not the size of this page.
        DrugGeneralShowActivity.setPrescriptionCount(activity, es.getCount());
        List<Prescription> prescriptions = new ArrayList<>();
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.related_prescription_layout);
        prescriptions = AvatarLoader.toPrescriptions(es.getResult().getHits().getHits());
        if (prescriptions != null && !prescriptions.isEmpty() && prescriptions.size() != 0) {
            // The layout may not be found in the current view tree; the adapter is still updated
            // when it is missing.
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
            // mode must be non-null; only "refresh" replaces the list, and any other value
            // appends.
            if (mode.equals("refresh")) {
                DrugGeneralShowActivity.getPrescriptionAdapter(activity).setPrescriptions(prescriptions);
            } else {
                DrugGeneralShowActivity.getPrescriptionAdapter(activity).addPrescriptions(prescriptions);
            }
            AvatarLoader.setListViewHeightBasedOnChildren(DrugGeneralShowActivity.getPrescriptionListView(activity));
            // A total of 2 hides the more link; a total of 3 or more leaves its visibility
            // untouched.
            if (DrugGeneralShowActivity.getPrescriptionCount(activity) < 3) {
                DrugGeneralShowActivity.getPrescriptionMoreView(activity).setVisibility(View.GONE);
            }
        } else if (layout != null) {
            // An empty page hides the whole section whatever the mode, and leaves the adapter as
            // it was.
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取关于该药品的护方失败
     * @param retrofitError 异常
     */
    @Override
    public void failure(RetrofitError retrofitError) {
    }
}
