package unnamed;

import com.meltavia.activity.InspectionLocalAZListsActivity;
import com.meltavia.domain.Inspection;

import java.util.List;

/**
 * Runs on the UI thread once the bundled list is read: shows it and its letters in the side bar.
 */
public class AllListUpdateTask implements Runnable {
    final InspectionLocalAZListsActivity activity;
    final List<Inspection> items;

    public AllListUpdateTask(InspectionLocalAZListsActivity activity, List<Inspection> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        InspectionLocalAZListsActivity.getAllAdapter(activity).updateListView(items);
        InspectionLocalAZListsActivity.getAllSideBar(activity).setIndexLetters(InspectionLocalAZListsActivity.getAllAdapter(activity).getLetters());
    }
}
