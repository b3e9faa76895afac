package unnamed;

import com.meltavia.activity.SurgeryLoacalAZListActivity;
import com.meltavia.domain.Surgery;

import java.util.List;

/**
 * Runs on the UI thread once the bundled list is read: shows it and its letters in the side bar.
 */
public class SurgeryListRunnable implements Runnable {
    final SurgeryLoacalAZListActivity activity;
    final List<Surgery> items;

    public SurgeryListRunnable(SurgeryLoacalAZListActivity activity, List<Surgery> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        SurgeryLoacalAZListActivity.getAdapter(activity).updateListView(items);
        SurgeryLoacalAZListActivity.getSideBar(activity).setIndexLetters(SurgeryLoacalAZListActivity.getAdapter(activity).getLetters());
    }
}
