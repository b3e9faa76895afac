/*
 * Lists the names held by a ConditionValueFragment, one item_right_content row each. The row count
 * comes from the fragment's valueList, so that list must be set before the ListView asks for rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavia.R;

class ConditionValueAdapter extends BaseAdapter {
    final ConditionValueFragment fragment;
    ConditionValueAdapter(ConditionValueFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public int getCount() {
        return fragment.valueList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater)fragment.getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = layoutInflater.inflate(R.layout.item_right_content, null);
        TextView name = (TextView)convertView.findViewById(R.id.content);
        // Names longer than seven characters show their first six plus "...", so an
        // eight-character name becomes six characters and the dots, while a seven-character name
        // is shown whole.
        if(fragment.valueList.get(i).length() > 7) {
            name.setText(fragment.valueList.get(i).substring(0, 6) + "...");
        } else {
            name.setText(fragment.valueList.get(i));
        }
        // The tag holds the row position.
        convertView.setTag(i);
        return convertView;
    }
}
