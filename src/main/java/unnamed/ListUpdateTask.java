package unnamed;

import com.meltavia.activity.InspectionLoacalAZListActivity;
import com.meltavia.domain.Inspection;

import java.util.List;

/**
 * Runs on the UI thread once the bundled list is read: shows it and its letters in the side bar.
 */
public class ListUpdateTask implements Runnable {
    final InspectionLoacalAZListActivity activity;
    final List<Inspection> items;

    public ListUpdateTask(InspectionLoacalAZListActivity activity, List<Inspection> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        InspectionLoacalAZListActivity.getInspectionAdapter(activity).updateListView(items);
        InspectionLoacalAZListActivity.getSideBar(activity).setIndexLetters(InspectionLoacalAZListActivity.getInspectionAdapter(activity).getLetters());
    }
}
