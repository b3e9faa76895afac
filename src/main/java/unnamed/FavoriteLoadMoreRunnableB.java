/*
 * If fewer hospitals are held than the reported total, this loads the next page. Otherwise it
 * turns off pull-to-load on the list and shows the no_more string as a toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;

class FavoriteLoadMoreRunnableB implements Runnable {
    final FavoriteListListenerB listener;

    FavoriteLoadMoreRunnableB(FavoriteListListenerB listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Example: with 20 held out of a total of 35, the page goes from 0 to 1 and a load runs in
        // mode "more". With 35 of 35, the else branch runs.
        if(FavoriteVerTwoActivity.getHospitals(listener.activity).size() < FavoriteVerTwoActivity.getHospitalTotal(listener.activity).intValue()) {
            int page = FavoriteVerTwoActivity.getHospitalPage(listener.activity).intValue();
            page += 1;
            FavoriteVerTwoActivity.setHospitalPage(listener.activity, Integer.valueOf(page));
            FavoriteVerTwoActivity.loadHospitals(listener.activity, "more");
        } else {
            FavoriteVerTwoActivity.getHospitalList(listener.activity).setPullLoadEnable(false);
            Toast.makeText(listener.activity.getApplicationContext(), R.string.no_more, Toast.LENGTH_LONG).show();
        }
    }
}
