/*
 * If fewer inspections are held than the reported total, this loads the next page. Otherwise it
 * turns off pull-to-load on the list and shows the no_more string as a toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;

class FavoriteLoadMoreRunnableD implements Runnable {
    final FavoriteListListenerD listener;

    FavoriteLoadMoreRunnableD(FavoriteListListenerD listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Example: with 20 held out of a total of 35, the page goes from 0 to 1 and a load runs in
        // mode "more". With 35 of 35, the else branch runs, because the size is no longer smaller.
        if(FavoriteVerTwoActivity.getInspections(listener.activity).size() < FavoriteVerTwoActivity.getInspectionTotal(listener.activity).intValue()) {
            int page = FavoriteVerTwoActivity.getInspectionPage(listener.activity).intValue();
            page += 1;
            FavoriteVerTwoActivity.setInspectionPage(listener.activity, Integer.valueOf(page));
            FavoriteVerTwoActivity.loadInspections(listener.activity, "more");
        } else {
            FavoriteVerTwoActivity.getInspectionList(listener.activity).setPullLoadEnable(false);
            Toast.makeText(listener.activity.getApplicationContext(), R.string.no_more, Toast.LENGTH_LONG).show();
        }
    }
}
