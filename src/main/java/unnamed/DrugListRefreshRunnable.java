/*
 * Waits two seconds off the calling thread. It then posts to the activity's handler a reset of the
 * page and drug list and a fresh "refresh" search of the first-level category. It then sends
 * message 0, which is handled after that reset.
 */
package unnamed;

import com.meltavia.activity.DrugListActivity;

class DrugListRefreshRunnable implements Runnable {

    final DrugListLoadListener listener;

    DrugListRefreshRunnable(DrugListLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Any exception, including an interrupt during the sleep, ends the run without posting
        // either step.
        try {
            // 暂停2秒，之后重新加载并发消息通知
            Thread.sleep(2000);
            listener.activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    DrugListActivity.setPage(listener.activity, 0);
                    DrugListActivity.getDrugs(listener.activity).clear();
                    DrugListActivity.getDrugAdapter(listener.activity).notifyDataSetChanged();
                    DrugListActivity.searchDrugsFor(listener.activity, "refresh", DrugListActivity.getPage(listener.activity), DrugListActivity.getPageSize(listener.activity), DrugListActivity.getFirstLevelCategory(listener.activity), null);
                }
            });
            listener.activity.handler.sendEmptyMessage(0);
        } catch (Exception e) {

        }
    }

}
