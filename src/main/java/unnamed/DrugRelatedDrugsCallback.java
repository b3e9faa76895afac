/*
 * Retrofit callback that appends drugs related to the current drug to DrugGeneralShowActivity's
 * related-drug list. It stores the total count, always shows the header and converts the hits with
 * AvatarLoader. When any drugs arrive it shows the section, appends them to the adapter, resizes
 * the list view and hides the more link for totals under 3.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.meltavia.R;
import com.meltavia.activity.DrugGeneralShowActivity;
import com.meltavia.domain.Drug;
import com.meltavia.domain.Es;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 获取相关药品的回调
 */
public class DrugRelatedDrugsCallback implements Callback<Es> {
    /**
     * The reference of activity
     */
    private final DrugGeneralShowActivity activity;

    public DrugRelatedDrugsCallback(DrugGeneralShowActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取相关药品成功
     * @param es     相关药品
     * @param response 原始的HTTP响应数据
     */
    @Override
    public void success(Es es, Response response) {
        //获取相关药品
        DrugGeneralShowActivity.setRelatedDrugCount(activity, es.getCount());
        // The header is shown even when no related drugs arrive and the section below it is
        // hidden.
        DrugGeneralShowActivity.getRelatedDrugHeader(activity).setVisibility(View.VISIBLE);
        List<Drug> drugs = new ArrayList<>();
        // toDrugs must return a non-null collection, since addAll throws on null.
        drugs.addAll(AvatarLoader.toDrugs(es.getResult().getHits().getHits()));
        if (drugs.size() > 0) {
            DrugGeneralShowActivity.getRelatedDrugLayout(activity).setVisibility(View.VISIBLE);
            // Drugs are always appended, never replacing earlier ones, so each further call adds
            // another page.
            activity.relatedDrugAdapter.appendDrugs(drugs);
            AvatarLoader.setListViewHeight(DrugGeneralShowActivity.getRelatedDrugListView(activity), 0);
            // This uses the server total stored above: a total of 2 hides the more link.
            if (DrugGeneralShowActivity.getRelatedDrugCount(activity) < 3) {
                DrugGeneralShowActivity.getRelatedDrugMoreView(activity).setVisibility(View.GONE);
            }
        } else {
            DrugGeneralShowActivity.getRelatedDrugLayout(activity).setVisibility(View.GONE);
        }
    }

    /**
     * 获取相关药品失败
     * @param retrofitError 异常
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
        // Failure replaces the whole layout, not just the related section: an exact "404 Not
        // Found" gives the no-data page, and anything else gives the no-network page.
        if ("404 Not Found".equals(retrofitError.getMessage())) {
            CommonUtils.showNoDataPage(activity.getApplicationContext(),layout);
        } else {
            CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
        }
    }
}
