/*
 * Takes search results for all four request types and appends them to the activity's drug list. It
 * then updates the paging counters and tells the handler which indicator to stop. requestType
 * selects the path: "refresh" and "refreshfd" send 291, "more" sends 292, and "morefd" may move on
 * to the next FD category before sending 293. On failure, the page counter that the listener
 * bumped is rolled back.
 */
package unnamed;

import com.meltavia.activity.DrugListActivity;
import com.meltavia.domain.Drug;
import com.meltavia.domain.Es;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DrugListSearchCallback implements Callback {

    final DrugListActivity activity;
    final String requestType;

    public DrugListSearchCallback(DrugListActivity activity, String requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void success(Object o, Response response) {
        handleSuccess((Es) o, response);
    }

    public void handleSuccess(Es es, Response response) {
        int total = es.getResult().getHits().getTotal();
        // Only drugs that have a manufacturer with a non-empty trade name reach the shown list.
        // The others are dropped but still counted below.
        List<Drug> loadDrugs = AvatarLoader.toDrugs(es.getResult().getHits().getHits());

        for (Drug drug : loadDrugs) {
            if (drug != null && drug.getManufacturer() != null) {
                String tradeName = drug.getManufacturer().getTradeName();
                if (tradeName != null && !tradeName.isEmpty()) {
                    DrugListActivity.getDrugs(activity).add(drug);
                }
            }
        }
        // loadedPage counts every returned hit, kept or not, so it can be compared with the
        // server's total for the category.
        DrugListActivity.setLoadedPage(activity, DrugListActivity.getLoadedPage(activity) + loadDrugs.size());
        // This is the index of the first row added by this batch. For example, 20 rows before and
        // 10 hits all kept give 30 - 10 = 20; if only 7 are kept, it is 27 - 10 = 17.
        DrugListActivity.setLoadCount(activity, DrugListActivity.getDrugs(activity).size() - loadDrugs.size());
        if (loadDrugs != null) {
            if (requestType.equals("refreshfd")) {
                DrugListActivity.getDrugAdapter(activity).setDrugs(DrugListActivity.getDrugs(activity));
                activity.handler.sendEmptyMessage(291);
            } else if (requestType.equals("morefd")) {
                // 当前分类已全部加载时切换到下一个分类
                if (DrugListActivity.getTotalCount(activity) == 0) {
                    // A category is done when the hits seen equal its total. For example, a total
                    // of 25 with pages of 10 switches after the third load (10, 20, 25).
                    if (DrugListActivity.getLoadedPage(activity) == total) {
                        DrugListActivity.setLoadedPage(activity, 0);
                        // Set to -1 so that the next onLoadMore increment starts the new category
                        // at page 0.
                        DrugListActivity.setFdPage(activity, -1);
                        // totalCount stops at the category count. After that, onLoadMore shows the
                        // no-more toast instead of searching.
                        if (DrugListActivity.getTotalCount(activity) < DrugListActivity.getFdCategories(activity).size()) {
                            DrugListActivity.getTotalCount(activity);
                            DrugListActivity.setTotalCount(activity, DrugListActivity.getTotalCount(activity) + 1);
                        }
                    }

                } else {
                    // Later categories compare the same way. For example, loadedPage 30
                    // against a total of 30 switches category.
                    if (DrugListActivity.getLoadedPage(activity) == total) {
                        DrugListActivity.setLoadedPage(activity, 0);
                        DrugListActivity.setFdPage(activity, -1);
                        if (DrugListActivity.getTotalCount(activity) < DrugListActivity.getFdCategories(activity).size()) {
                            DrugListActivity.getTotalCount(activity);
                            DrugListActivity.setTotalCount(activity, DrugListActivity.getTotalCount(activity) + 1);
                        }
                    }

                }
                DrugListActivity.getDrugAdapter(activity).setDrugs(DrugListActivity.getDrugs(activity));
                // Message 293 stops load-more and scrolls to where this batch begins.
                activity.handler.sendEmptyMessage(293);
            } else if (requestType.equals("refresh")) {
                DrugListActivity.getDrugAdapter(activity).setDrugs(DrugListActivity.getDrugs(activity));
                activity.handler.sendEmptyMessage(291);
            } else if (requestType.equals("more")) {
                DrugListActivity.getDrugAdapter(activity).setDrugs(DrugListActivity.getDrugs(activity));
                activity.handler.sendEmptyMessage(292);
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        if (requestType.equals("refreshfd") || requestType.equals("refresh")) {
            activity.handler.sendEmptyMessage(291);
        } else if (requestType.equals("morefd")) {
            // Undoes the increment made in onLoadMore, so the same page is requested on the next
            // attempt.
            DrugListActivity.setFdPage(activity, DrugListActivity.getFdPage(activity) - 1);
            activity.handler.sendEmptyMessage(293);
        } else if (requestType.equals("more")) {
            DrugListActivity.setPage(activity, DrugListActivity.getPage(activity) - 1);
            activity.handler.sendEmptyMessage(292);
        }
    }
}
