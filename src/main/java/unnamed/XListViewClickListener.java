/*
 * Click handler that passes its XListView to the static XListView.handleBack on each click.
 */
package unnamed;

import android.view.View;

import com.meltavia.myPage.XListView;

public class XListViewClickListener implements View.OnClickListener {
    final XListView listView;

    public XListViewClickListener(XListView paramXListView) {
        this.listView = paramXListView;
    }

    public void onClick(View paramView) {
        XListView.handleBack(this.listView);
    }
}
