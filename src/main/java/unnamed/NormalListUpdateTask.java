package unnamed;

import com.meltavia.activity.InspectionLocalAZListsActivity;
import com.meltavia.domain.Inspection;

import java.util.List;

/**
 * Runs on the UI thread once the bundled list is read: shows it and its letters in the side bar.
 */
public class NormalListUpdateTask implements Runnable {
    final InspectionLocalAZListsActivity activity;
    final List<Inspection> items;
    final List<String> letters;

    public NormalListUpdateTask(InspectionLocalAZListsActivity activity, List<Inspection> items, List<String> letters) {
        this.activity = activity;
        this.items = items;
        this.letters = letters;
    }

    @Override
    public void run() {
        InspectionLocalAZListsActivity.getNormalAdapter(activity).updateListView(items);
        InspectionLocalAZListsActivity.getNormalSideBar(activity).setIndexLetters(letters);
    }
}
