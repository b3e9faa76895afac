/*
 * Turns a quote search response into the pharmacy screen's list. It stores the total count,
 * appends each quote that has a non-empty trade name to the activity's quote list, and then sets a
 * new DrugQuoteAdapter with the shadow background over that list.
 */
package unnamed;

import com.meltavia.R;
import com.meltavia.activity.LowPricePharmacyActivity;
import com.meltavia.domain.DrugQuote;
import com.meltavia.domain.Es;

import android.widget.Toast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The pharmacy's drug prices, listed as the current pharmacy page lists them
 * (PharmacyDetailsCallback): quotes with a trade name only.
 */
public class DrugQuoteCallback implements Callback<Es> {
    final LowPricePharmacyActivity activity;

    public DrugQuoteCallback(LowPricePharmacyActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void success(Es es, Response response) {
        LowPricePharmacyActivity.setCount(activity, es.getCount());
        for (DrugQuote drugQuote : AvatarLoader.toDrugQuotes(es.getResult().getHits().getHits())) {
            if (drugQuote != null && drugQuote.getTradeName() != null && !drugQuote.getTradeName().isEmpty()) {
                // Quotes are appended, not replaced, so a second response adds to the rows the
                // activity already holds.
                LowPricePharmacyActivity.getDrugQuotes(activity).add(drugQuote);
            }
        }
        // A fresh adapter is set after each response, which redraws the whole list.
        DrugQuoteAdapter adapter = new DrugQuoteAdapter(activity, null, LowPricePharmacyActivity.getDrugQuotes(activity));
        adapter.setBackgroundRes(R.drawable.shadow_botom_code);
        LowPricePharmacyActivity.getListView(activity).setAdapter(adapter);
    }

    @Override
    public void failure(RetrofitError error) {
        // A failure only shows the no-network toast; the count and the list stay as they were.
        Toast.makeText(activity, R.string.no_network, Toast.LENGTH_SHORT).show();
    }
}
