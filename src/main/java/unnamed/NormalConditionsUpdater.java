package unnamed;

import com.meltavia.activity.ConditionLocalAZListsActivity;
import com.meltavia.domain.Condition;

import java.util.List;

/**
 * Runs on the UI thread once the bundled list is read: shows it and its letters in the side bar.
 */
public class NormalConditionsUpdater implements Runnable {
    final ConditionLocalAZListsActivity activity;
    final List<Condition> items;
    final List<String> letters;

    public NormalConditionsUpdater(ConditionLocalAZListsActivity activity, List<Condition> items, List<String> letters) {
        this.activity = activity;
        this.items = items;
        this.letters = letters;
    }

    @Override
    public void run() {
        ConditionLocalAZListsActivity.getFirstAdapter(activity).updateListView(items);
        ConditionLocalAZListsActivity.getFirstSideBar(activity).setIndexLetters(letters);
    }
}
