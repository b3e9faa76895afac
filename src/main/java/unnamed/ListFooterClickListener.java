/*
 * Starts the held XListView's load-more on each click of the view this listener is attached to.
 */
package unnamed;

import android.view.View;

import com.meltavia.customView.xlistView.XListView;

public class ListFooterClickListener implements View.OnClickListener {
    final XListView listView;

    public ListFooterClickListener(XListView listView) {

        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        this.listView.startLoadMore();
    }
}
