/*
 * Fills the five result sections (conditions, doctors, drugs, inspections, hospitals) of the
 * general search screen from a response. It first stores the total count. In "refresh" mode it
 * clears the activity's collections, adds the new responses, calls showSections and hands each
 * collection to its adapter. In any other mode it adds to the existing collections. In both modes
 * each section layout that exists is then rebuilt with initRelatedList. On failure it shows the
 * no-network page over the root layout.
 */
package unnamed;

import com.meltavia.activity.SearchResultsListActivity;
import com.meltavia.domain.Es;
import com.meltavia.domain.Result;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchResultsCallback implements Callback<Es> {
    final SearchResultsListActivity activity;
    /**
     * Only "refresh" replaces the results, and any other value appends; it must be non-null.
     */
    final String mode;

    public SearchResultsCallback(SearchResultsListActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void success(Es results, Response response) {
        onResultsLoaded(results, response);
    }

    @Override
    public void failure(RetrofitError error) {
        CommonUtils.showNoNetworkPage(this.activity.getApplicationContext(), SearchResultsListActivity.getRootLayout(this.activity));
    }

    public void onResultsLoaded(Es results, Response response) {
        // The count is stored before the null check on the items, so a response with no list still
        // updates it.
        SearchResultsListActivity.setTotalCount(this.activity, Integer.valueOf(results.getCount()));
        List<Result> items = new ArrayList();
        items = results.getResult().getResponses();
        // With a null list, nothing is cleared, added or rebuilt.
        if (items != null) {
            if (this.mode.equals("refresh")) {
                // Clearing comes before addSearchResults, so a refresh replaces the sections
                // instead of growing them. Seven collections are cleared here, and five of them
                // are passed to adapters below.
                SearchResultsListActivity.getConditionNames(this.activity).clear();
                SearchResultsListActivity.getDoctors(this.activity).clear();
                SearchResultsListActivity.getDrugs(this.activity).clear();
                SearchResultsListActivity.getInspectionNames(this.activity).clear();
                SearchResultsListActivity.getConditions(this.activity).clear();
                SearchResultsListActivity.getInspections(this.activity).clear();
                SearchResultsListActivity.getHospitalNames(this.activity).clear();
                SearchResultsListActivity.addSearchResults(this.activity, items);
                // showSections runs only on refresh, after the new results are added.
                SearchResultsListActivity.showSections(this.activity);
                // Each adapter gets its whole collection. A null adapter just skips its section,
                // and the same holds for the other four below.
                if (!(SearchResultsListActivity.getConditionNames(this.activity) == null || SearchResultsListActivity.getConditionAdapter(this.activity) == null)) {
                    SearchResultsListActivity.getConditionAdapter(this.activity).setItems(SearchResultsListActivity.getConditionNames(this.activity));
                }
                if (!(SearchResultsListActivity.getDoctors(this.activity) == null || SearchResultsListActivity.getDoctorAdapter(this.activity) == null)) {
                    SearchResultsListActivity.getDoctorAdapter(this.activity).setDoctors(SearchResultsListActivity.getDoctors(this.activity));
                }
                if (!(SearchResultsListActivity.getDrugs(this.activity) == null || SearchResultsListActivity.getDrugAdapter(this.activity) == null)) {
                    SearchResultsListActivity.getDrugAdapter(this.activity).setDrugs(SearchResultsListActivity.getDrugs(this.activity));
                }
                if (!(SearchResultsListActivity.getInspectionNames(this.activity) == null || SearchResultsListActivity.getInspectionAdapter(this.activity) == null)) {
                    SearchResultsListActivity.getInspectionAdapter(this.activity).setItems(SearchResultsListActivity.getInspectionNames(this.activity));
                }
                if (!(SearchResultsListActivity.getHospitalNames(this.activity) == null || SearchResultsListActivity.getHospitalAdapter(this.activity) == null)) {
                    SearchResultsListActivity.getHospitalAdapter(this.activity).setItems(SearchResultsListActivity.getHospitalNames(this.activity));
                }
            } else {
                // Nothing is cleared here. addSearchResults adds to the existing collections, and
                // each adapter is set to its whole accumulated collection.
                SearchResultsListActivity.addSearchResults(this.activity, items);
                if (!(SearchResultsListActivity.getConditionNames(this.activity) == null || SearchResultsListActivity.getConditionAdapter(this.activity) == null)) {
                    SearchResultsListActivity.getConditionAdapter(this.activity).setItems(SearchResultsListActivity.getConditionNames(this.activity));
                }
                if (!(SearchResultsListActivity.getDoctors(this.activity) == null || SearchResultsListActivity.getDoctorAdapter(this.activity) == null)) {
                    SearchResultsListActivity.getDoctorAdapter(this.activity).setDoctors(SearchResultsListActivity.getDoctors(this.activity));
                }
                if (!(SearchResultsListActivity.getDrugs(this.activity) == null || SearchResultsListActivity.getDrugAdapter(this.activity) == null)) {
                    SearchResultsListActivity.getDrugAdapter(this.activity).setDrugs(SearchResultsListActivity.getDrugs(this.activity));
                }
                if (!(SearchResultsListActivity.getInspectionNames(this.activity) == null || SearchResultsListActivity.getInspectionAdapter(this.activity) == null)) {
                    SearchResultsListActivity.getInspectionAdapter(this.activity).setItems(SearchResultsListActivity.getInspectionNames(this.activity));
                }
                if (!(SearchResultsListActivity.getHospitalNames(this.activity) == null || SearchResultsListActivity.getHospitalAdapter(this.activity) == null)) {
                    SearchResultsListActivity.getHospitalAdapter(this.activity).setItems(SearchResultsListActivity.getHospitalNames(this.activity));
                }
            }
            // This runs for both modes, after the adapters are updated. A null layout skips its
            // section's rebuild.
            if (SearchResultsListActivity.getConditionLayout(this.activity) != null) {
                SearchResultsListActivity.initRelatedList(this.activity, SearchResultsListActivity.getConditionLayout(this.activity));
            }
            if (SearchResultsListActivity.getDoctorLayout(this.activity) != null) {
                SearchResultsListActivity.initRelatedList(this.activity, SearchResultsListActivity.getDoctorLayout(this.activity));
            }
            if (SearchResultsListActivity.getDrugLayout(this.activity) != null) {
                SearchResultsListActivity.initRelatedList(this.activity, SearchResultsListActivity.getDrugLayout(this.activity));
            }
            if (SearchResultsListActivity.getInspectionLayout(this.activity) != null) {
                SearchResultsListActivity.initRelatedList(this.activity, SearchResultsListActivity.getInspectionLayout(this.activity));
            }
            if (SearchResultsListActivity.getHospitalLayout(this.activity) != null) {
                SearchResultsListActivity.initRelatedList(this.activity, SearchResultsListActivity.getHospitalLayout(this.activity));
            }
        }
    }
}
