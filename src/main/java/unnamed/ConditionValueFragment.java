/*
 * Right-hand pane of the common conditions screen. It reads the names passed as "valueList" in its
 * arguments, lists them through ConditionValueAdapter and opens a condition page when a name is
 * tapped.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meltavia.R;

import java.util.ArrayList;

public class ConditionValueFragment extends BaseFragment {
    private ListView listView;
    /**
     * Package-visible so the adapter and the click listener can read it; set in onActivityCreated.
     */
    ArrayList<String> valueList;
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.item_common_condition_list, null);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (ListView) contentView.findViewById(R.id.common_condition_list);
        // The arguments must carry "valueList", which CommonConditionFragment.openValueFragment
        // supplies; without arguments getArguments returns null and this line throws.
        valueList = getArguments().getStringArrayList("valueList");
        // The adapter is set after valueList is assigned because its getCount reads that list.
        initAdapter();
        initItemClick();
    }



    @Override
    public void onStart() {
        super.onStart();
    }



    private void initAdapter(){
        listView.setAdapter(new ConditionValueAdapter(this));
    }

    private void initItemClick() {
        listView.setOnItemClickListener(new ConditionValueClickListener(this));
    }
}
