/*
 * Receives the drug category search result through Retrofit. On success it turns each system
 * bucket into a DrugGroupCategory holding the system key and the keys of its first-level buckets.
 * It stores these on the fragment, posts 291 to hide the loading bar and builds the group views.
 * On failure it only posts 291, so the loading bar goes away in either case.
 */
package unnamed;

import com.meltavia.domain.Drug;
import com.meltavia.domain.Es;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DrugCategoryCallback implements Callback<Es>  {

    final DrugCategoryFragment fragment;

    DrugCategoryCallback(DrugCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Es es, Response response) {
        parseCategories(es, response);
    }

    @Override
    public void failure(RetrofitError error) {
        if("404 Not Found".equals(error.getMessage())) {}
        fragment.handler.sendEmptyMessage(291);
    }

    /**
     * E.g. a system bucket with key K whose first-level buckets have keys X and Y becomes a
     * category with system K and first-level list [X, Y]; the order follows the bucket lists.
     */
    public void parseCategories(Es es, Response response) {
        List<Drug.DrugGroupCategory> result = new ArrayList<Drug.DrugGroupCategory>();
        List<Drug.Buckets> buckets =
                es.getResult().getCategories().getSystem().getBuckets();
        for(Drug.Buckets b : buckets) {
            Drug.DrugGroupCategory category = new Drug.DrugGroupCategory();
            category.setSystem(b.getKey());
            List<String> firstLevelCategories = new ArrayList<String>();
            for(Drug.Buckets bs : b.getFirstLevelCategory().getBuckets()) {
                firstLevelCategories.add(bs.getKey());
            }
            category.setFirstLevelCategories(firstLevelCategories);
            result.add(category);
        }
        if(result != null) {
            fragment.categories = result;
            fragment.handler.sendEmptyMessage(291);
            fragment.buildGroupViews();
        }
    }
}
