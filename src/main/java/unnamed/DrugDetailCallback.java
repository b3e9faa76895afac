/*
 * Retrofit callback that stores a fetched Drug on DrugGeneralShowActivity, shows it, then asks for
 * its favourite status. A missing body or a failed request replaces the layout with a no-data or
 * no-network page.
 */
package unnamed;

import android.widget.LinearLayout;

import com.meltavia.R;
import com.meltavia.activity.DrugGeneralShowActivity;
import com.meltavia.domain.Drug;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 获取药品详细信息的回调
 */
public class DrugDetailCallback implements Callback<Drug> {
    /**
     * The reference of activity
     */
    private final DrugGeneralShowActivity activity;

    public DrugDetailCallback(DrugGeneralShowActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取药品信息成功
     * @param o        药品
     * @param response 原始的HTTP响应数据
     */
    @Override
    public void success(Drug o, Response response) {
        if (o != null) {
            DrugGeneralShowActivity.setDrug(activity, o);
            DrugGeneralShowActivity.showDrug(activity);
            // Runs after setDrug, so the id read back is that of the drug just received.
            DrugGeneralShowActivity.loadFavoriteStatus(activity, DrugGeneralShowActivity.getDrug(activity).getId());
        } else {
            // A null body is treated like a missing record and gets the no-data page.
            LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
            CommonUtils.showNoDataPage(activity.getApplicationContext(), layout);
        }
    }

    /**
     * 获取药品信息失败
     * @param retrofitError 异常
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
        // A message of exactly "404 Not Found" means no data; every other error shows the
        // no-network page.
        if ("404 Not Found".equals(retrofitError.getMessage())) {
            CommonUtils.showNoDataPage(activity.getApplicationContext(), layout);
        } else {
            CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
        }
    }
}
