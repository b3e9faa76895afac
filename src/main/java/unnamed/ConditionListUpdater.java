package unnamed;

import com.meltavia.activity.ConditionLocalAZListsActivity;
import com.meltavia.domain.Condition;

import java.util.List;

/**
 * Runs on the UI thread once the bundled list is read: shows it and its letters in the side bar.
 */
public class ConditionListUpdater implements Runnable {
    final ConditionLocalAZListsActivity activity;
    final List<Condition> items;

    public ConditionListUpdater(ConditionLocalAZListsActivity activity, List<Condition> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        ConditionLocalAZListsActivity.getSecondAdapter(activity).updateListView(items);
        ConditionLocalAZListsActivity.getSecondSideBar(activity).setIndexLetters(ConditionLocalAZListsActivity.getSecondAdapter(activity).getLetters());
    }
}
