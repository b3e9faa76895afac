/*
 * Turns the aggregation of a search result into one DrugGroupCategory per system bucket, each
 * holding the keys of its first-level category buckets, and passes the whole list to the
 * activity's province adapter.
 */
package unnamed;

import com.meltavia.activity.DrugSystemListActivity;
import com.meltavia.domain.Drug;
import com.meltavia.domain.Es;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The drug systems and their first-level categories for the older drug wiki (its code names it
 * DrugCategoryCallback, the name of DrugCategoryFragment's callback); parsed as that one does.
 */
public class DrugSystemCategoryCallback implements Callback<Es> {
    final DrugSystemListActivity activity;

    public DrugSystemCategoryCallback(DrugSystemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Es es, Response response) {
        List<Drug.DrugGroupCategory> result = new ArrayList<Drug.DrugGroupCategory>();
        // Bucket order is kept at both levels, e.g. a system bucket A with sub-buckets x and y
        // gives one category A with first-level categories [x, y].
        for (Drug.Buckets b : es.getResult().getCategories().getSystem().getBuckets()) {
            Drug.DrugGroupCategory category = new Drug.DrugGroupCategory();
            category.setSystem(b.getKey());
            List<String> firstLevelCategories = new ArrayList<String>();
            for (Drug.Buckets bs : b.getFirstLevelCategory().getBuckets()) {
                firstLevelCategories.add(bs.getKey());
            }
            category.setFirstLevelCategories(firstLevelCategories);
            result.add(category);
        }
        // The list is handed over in one call after the loop, so the adapter only receives
        // complete categories.
        DrugSystemListActivity.getProvinceAdapter(activity).setCategories(result);
    }

    /**
     * A failure sends nothing to the adapter, so whatever categories it held stay shown.
     */
    @Override
    public void failure(RetrofitError error) {
    }
}
