package unnamed;

import android.widget.ListView;

import com.raltaren.superlistview.SuperListview;

/**
 * DismissCallbacks that SuperListview.setupSwipeToDismiss installs: rows can be swiped only when
 * swiping is enabled, and dismissals go to the caller's callbacks.
 */
public class ListDismissCallbacks implements SwipeDismissTouchListener.DismissCallbacks {
    final SuperListview listview;
    final SwipeDismissTouchListener.DismissCallbacks callback;
    final boolean enableSwipeToDismiss;

    public ListDismissCallbacks(SuperListview listview, SwipeDismissTouchListener.DismissCallbacks callback,
                                boolean enableSwipeToDismiss) {
        this.listview = listview;
        this.callback = callback;
        this.enableSwipeToDismiss = enableSwipeToDismiss;
    }

    @Override
    public boolean canDismiss(int position) {
        return enableSwipeToDismiss;
    }

    @Override
    public void onDismiss(ListView listView, int[] reverseSortedPositions) {
        callback.onDismiss(listView, reverseSortedPositions);
    }
}
