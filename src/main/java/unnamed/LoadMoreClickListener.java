/*
 * A click listener that asks the given XListView to start loading more rows each time the bound
 * view is tapped.
 */
package unnamed;

import android.view.View;

import com.meltavia.myView.XListView;

public class LoadMoreClickListener implements View.OnClickListener {
	final XListView listView;

	public LoadMoreClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
