/*
 * Two-list browser. onCreateView inflates the layout, and onActivityCreated inflates the
 * right-hand list into its frame, then calls loadInspections. That method reads the records once,
 * derives the distinct keys, wires both lists and shows the first group. The names list is shared:
 * showValues refills it for the chosen key, and the right list's click handler indexes into it.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.meltavia.R;
import com.meltavia.activity.InspectionDetailActivity;
import com.meltavia.domain.Inspection;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 检验百科-常见检验: group keys on the left, the inspection names of the chosen group on the right.
 * The records come from the raw resource "inspections normal"; each record's namePinyin is its
 * group key.
 */
public class InspectionNormalFragment extends BaseFragment {

    /**
     * Kept from onCreateView so onActivityCreated can look up child views.
     */
    private View contentView;
    private ListView typeList;
    private ListView valueList;
    private List<Inspection> inspections;
    private List<String> keys;
    final List<String> names = new ArrayList<String>();
    /**
     * Holds the selected index used to highlight the chosen group.
     */
    LeftTypeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_condition_common, null);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        typeList = (ListView) contentView.findViewById(R.id.type);
        FrameLayout valueFrame = (FrameLayout) contentView.findViewById(R.id.fragment1);
        // Inflated with the frame as parent but not attached, then added by hand, so the frame's
        // layout params apply.
        View valueView = LayoutInflater.from(getActivity()).inflate(R.layout.item_common_condition_list, valueFrame, false);
        valueFrame.addView(valueView);
        valueList = (ListView) valueView.findViewById(R.id.common_condition_list);
        loadInspections();
    }

    void loadInspections() {
        inspections = new RawResourceLoader(getActivity(), "inspections normal").loadNormalInspectionList();
        // Groups keep the order of the resource.
        LinkedHashSet<String> keySet = new LinkedHashSet<String>();
        for (Inspection inspection : inspections) {
            keySet.add(inspection.getNamePinyin());
        }
        // Copied to a list for index access; pinyins A, B, A give keys [A, B].
        keys = new ArrayList<String>(keySet);

        adapter = new LeftTypeAdapter(keys, getActivity());
        typeList.setAdapter(adapter);
        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is stored before notifyDataSetChanged so the redraw shows the new
                // highlight.
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();
                showValues(position);
            }
        });
        valueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), InspectionDetailActivity.class);
                // The position matches names because names backs the right list's adapter.
                intent.putExtra("name", names.get(position));
                startActivity(intent);
            }
        });
        // With no records, no keys exist and the right list gets no adapter.
        if (!keys.isEmpty()) {
            showValues(0);
        }
    }

    /**
     * Shows the names of the group at position in the right-hand list.
     */
    void showValues(int position) {
        // Cleared first so names from the previous group do not remain.
        names.clear();
        for (Inspection inspection : inspections) {
            if (inspection.getNamePinyin().equals(keys.get(position))) {
                names.add(inspection.getName());
            }
        }
        // A new adapter wraps the same names list on every call.
        valueList.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item_right_content, R.id.content, names));
    }
}
