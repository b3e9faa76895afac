/*
 * Loads the full inspection list, builds index letters and their start positions, then shows the
 * list with a touchable letter bar. onActivityCreated finds the views and starts a thread that
 * runs loadData. The handler posts showList back to the thread that created the fragment, so the
 * views are touched only there. showList sets the adapter, the row click that opens
 * InspectionDetailActivity by name and the bar's touch handler, then swaps the loading bar for the
 * list.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meltavia.R;
import com.meltavia.activity.InspectionDetailActivity;
import com.meltavia.domain.Inspection;
import com.meltavia.myView.RightBar;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 检验百科-全部: every inspection as an index list grouped by its pinyin key, with a letter bar.
 * The list is read from the raw resource "inspection list" on a worker thread.
 */
public class InspectionAllFragment extends BaseFragment {

    private View contentView;
    LinearLayout loadingBar;
    ListView listView;
    RightBar rightBar;

    /**
     * Built at field initialization, so it is bound to the looper of the thread that creates the
     * fragment; showList is posted through it.
     */
    Handler handler = new Handler();

    List<Inspection> inspections;
    List<String> letters = new ArrayList<String>();
    /**
     * First list index of each run of equal pinyin keys, in list order.
     */
    List<Integer> letterPositions = new ArrayList<Integer>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_conditions_all, null);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingBar = (LinearLayout) contentView.findViewById(R.id.bar);
        rightBar = (RightBar) contentView.findViewById(R.id.right_bar);
        listView = (ListView) contentView.findViewById(R.id.conditons_all_list);

        new Thread(new Runnable() {
            @Override
            public void run() {
                loadData();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showList();
                    }
                });
            }
        }).start();
    }

    void loadData() {
        inspections = new RawResourceLoader(getActivity(), "inspection list").loadInspectionList();
        // The records are grouped by key, so the keys come out in list order.
        letters.clear();
        letterPositions.clear();
        Set<String> keys = new LinkedHashSet<String>();
        String lastKey = null;
        for (int i = 0; i < inspections.size(); i++) {
            String key = inspections.get(i).getNamePinyin();
            keys.add(key);
            // A new position is recorded only when the key changes. For keys A, A, B, C, C this
            // gives letterPositions [0, 2, 3] and letters [A, B, C], one position per letter.
            if (!key.equals(lastKey)) {
                letterPositions.add(i);
                lastKey = key;
            }
        }
        letters.addAll(keys);
    }

    void showList() {
        // The load may finish after the fragment has left its activity; in that case nothing is
        // shown.
        if (getActivity() == null) {
            return;
        }
        listView.setAdapter(new InspectionIndexAdapter(getActivity(), inspections));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), InspectionDetailActivity.class);
                // The row position is used directly as an index into inspections.
                intent.putExtra("name", inspections.get(position).getName());
                startActivity(intent);
            }
        });
        rightBar.setOnLayoutTouchListener(new RightBar.LayoutTouchListener() {
            @Override
            public void onLayoutTouch(View v, MotionEvent event) {
                int height = v.getHeight();
                // The bar's height is split evenly among the letters. With height 520 and 26
                // letters, eachHeight is 20, so a touch at y 45 gives 45 / 20 = 2 and selects
                // letterPositions.get(2).
                int eachHeight = height / letterPositions.size();
                int moveY = (int) event.getY();
                // Touches above the bar, below it or past the last slot are ignored.
                if (moveY > 0 && moveY < height && moveY / eachHeight < letterPositions.size()) {
                    listView.setSelection(letterPositions.get(moveY / eachHeight));
                }
            }
        });
        loadingBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        rightBar.setVisibility(View.VISIBLE);
        rightBar.setIndexLetter(letters);
    }
}
