/*
 * If fewer conditions are held than the reported total, this loads the next page. Otherwise it
 * turns off pull-to-load on the list and shows the no_more string as a toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;

class FavoriteLoadMoreRunnableA implements Runnable {
    final FavoriteListListenerA listener;

    FavoriteLoadMoreRunnableA(FavoriteListListenerA listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Example: with 20 held out of a total of 35, the page goes from 0 to 1 and a load runs in
        // mode "more". With 35 of 35, the else branch runs.
        if(FavoriteVerTwoActivity.getConditions(listener.activity).size() < FavoriteVerTwoActivity.getConditionTotal(listener.activity).intValue()) {
            int page = FavoriteVerTwoActivity.getConditionPage(listener.activity).intValue();
            page += 1;
            FavoriteVerTwoActivity.setConditionPage(listener.activity, Integer.valueOf(page));
            FavoriteVerTwoActivity.loadConditions(listener.activity, "more");
        } else {
            FavoriteVerTwoActivity.getConditionList(listener.activity).setPullLoadEnable(false);
            Toast.makeText(listener.activity.getApplicationContext(), R.string.no_more, Toast.LENGTH_LONG).show();
        }
    }
}
