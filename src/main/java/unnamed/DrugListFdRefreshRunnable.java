/*
 * Runs off the calling thread for an FD refresh. It waits two seconds, then posts to the
 * activity's handler a reset of the paging counters and the drug list, followed by a new search of
 * the first FD category. It then sends message 0. Both go to the same handler queue, so the reset
 * runs before message 0 records the refresh time and stops the indicator.
 */
package unnamed;

import com.meltavia.activity.DrugListActivity;
import com.meltavia.domain.Drug;

class DrugListFdRefreshRunnable implements Runnable {

    final DrugListFdLoadListener listener;

    DrugListFdRefreshRunnable(DrugListFdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // 暂停2秒，之后重新加载并发消息通知
            Thread.sleep(2000);
            listener.activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    DrugListActivity.setFdPage(listener.activity, 0);
                    // Setting totalCount to 0 makes the next load-more page from the first
                    // category again.
                    DrugListActivity.setTotalCount(listener.activity, 0);
                    DrugListActivity.setLoadedPage(listener.activity, 0);
                    DrugListActivity.getDrugs(listener.activity).clear();
                    DrugListActivity.getDrugAdapter(listener.activity).notifyDataSetChanged();
                    // Needs at least one FD category; onCreate already reads entry 0 before installing
                    // this listener.
                    DrugListActivity.searchDrugsFor(listener.activity, "refreshfd", DrugListActivity.getFdPage(listener.activity), DrugListActivity.getFdPageSize(listener.activity), ((Drug.FDCategory) DrugListActivity.getFdCategories(listener.activity).get(0)).getFirstCategory(), ((Drug.FDCategory) DrugListActivity.getFdCategories(listener.activity).get(0)).getSecondCategory());
                }
            });
            listener.activity.handler.sendEmptyMessage(0);
        } catch (Exception e) {

        }
    }

}
