/*
 * Fills the pharmacy details screen from a search response. A zero count hides the drug list and
 * the other-drugs section and shows the ll_tv layout; any other count shows the other-drugs
 * section. The hits then become drug quotes, and those with a non-empty trade name are added to
 * the activity's list, which a new adapter shows. On failure a no-network page is shown in the
 * main layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltavia.R;
import com.meltavia.activity.PharmacyDetailsActivity;
import com.meltavia.domain.DrugQuote;
import com.meltavia.domain.Es;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PharmacyDetailsCallback implements Callback<Es> {
    final PharmacyDetailsActivity activity;

    public PharmacyDetailsCallback(PharmacyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Es esResult, Response response) {
        onPharmacyLoaded(esResult, response);
    }

    public void onPharmacyLoaded(Es esResult, Response response) {
        if (esResult.getCount() == 0) {
            LinearLayout llLayouttv = (LinearLayout) activity
                    .findViewById(R.id.ll_tv);
            PharmacyDetailsActivity.getListView(activity).setVisibility(View.GONE);
            llLayouttv.setVisibility(View.VISIBLE);
            PharmacyDetailsActivity.getOtherDrugsLayout(activity).setVisibility(View.GONE);
        } else {
            PharmacyDetailsActivity.getOtherDrugsLayout(activity).setVisibility(View.VISIBLE);
        }
        List<DrugQuote> drugs = new ArrayList();
        drugs.addAll(AvatarLoader.toDrugQuotes(esResult.getResult()
                .getHits().getHits()));
        // Quotes with a null or empty trade name are dropped, so from three quotes where one has
        // an empty name, two are added. The activity's list is appended to and not cleared here,
        // so repeated responses add to it.
        for (DrugQuote drugQuote : drugs) {
            if (drugQuote != null && drugQuote.getTradeName() != null) {
                String temp = drugQuote.getTradeName();
                if (temp != null && !temp.isEmpty()) {
                    PharmacyDetailsActivity.getDrugQuotes(activity).add(drugQuote);
                }
            }
        }
        if (drugs != null) {
            DrugQuoteAdapter adapter = new DrugQuoteAdapter(activity,
                    null, PharmacyDetailsActivity.getDrugQuotes(activity));
            adapter.setBackgroundRes(R.drawable.shadow_botom_code);
            PharmacyDetailsActivity.getListView(activity).setAdapter(adapter);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        RelativeLayout layout= (RelativeLayout) activity.findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
    }
}
