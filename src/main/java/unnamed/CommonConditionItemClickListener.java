/*
 * On a tap in the left key list, paints the tapped row white and tells the adapter the selected
 * position so it redraws. It then shows that key's names in the right pane.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.meltavia.R;

class CommonConditionItemClickListener implements AdapterView.OnItemClickListener {

    final CommonConditionFragment fragment;

    CommonConditionItemClickListener(CommonConditionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setBackgroundColor(fragment.getResources().getColor(R.color.white));
        fragment.adapter.setSelectedIndex(position);
        fragment.adapter.notifyDataSetChanged();
        fragment.openValueFragment(position);
    }
}
