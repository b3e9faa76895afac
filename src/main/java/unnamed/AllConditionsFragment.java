/*
 * Shows the full condition list with a letter bar at the side. onActivityCreated finds the views
 * and starts a worker thread running AllConditionsLoadTask. That task calls loadData to read the
 * conditions and build the bar letters, binds the bar and row listeners, then posts message 291.
 * AllConditionsHandler then sets the adapter, computes letterPositions and swaps the loading bar
 * for the list and the bar. The touch listener reads letterPositions, which is set only once the
 * handler has run.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meltavia.R;
import com.meltavia.domain.Condition;
import com.meltavia.myView.RightBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class AllConditionsFragment extends BaseFragment {

    private FrameLayout contentFrame;

    /**
     * Pinyin key of the last group start seen by computeLetterPositions; as a field, its value
     * carries over from one call to the next.
     */
    private String lastLetter = "";

    private Context context;

    LinearLayout loadingBar;

    ListView listView;

    RightBar rightBar;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * fragment, so message 291 from the load thread is handled on that thread.
     */
    Handler handler = new AllConditionsHandler(this);

    /**
     * Labels shown on the right bar, filled by loadData and always ending with "#".
     */
    List<String> letters = new ArrayList<String>();

    /**
     * Index in conditions where each pinyin group begins; set by the handler, read by the touch
     * listener.
     */
    List<Integer> letterPositions;

    List<Condition> conditions;

    private Set<String> pinyinSet;

    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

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


        // Reading the raw resource happens off the calling thread; the work on the views goes on
        // in the handler once 291 arrives.
        new Thread(new AllConditionsLoadTask(this)).start();
    }



    @Override
    public void onStart() {
        super.onStart();
    }


    // 移动字母条 重置listView
    public void bindRightBar() {
        rightBar.setOnLayoutTouchListener(new AllConditionsTouchListener(this));
    }

    // listView 项 点击
    final void bindItemClick() {
        listView.setOnItemClickListener(new AllConditionsItemClickListener(this));
    }

    public void loadData() {
        // Rows keep the resource's order, and computeLetterPositions marks a new group at each
        // change of key, so rows sharing a key must be adjacent to form one group.
        List<Condition> conds =
                new RawResourceLoader(getActivity(), "condition list").loadConditionsDelimited();
        conditions = new ArrayList<Condition>();
        conditions = conds;
        // The TreeSet keeps one copy of each key, in ascending order, e.g. keys B, A, B, C give A,
        // B, C.
        pinyinSet = new TreeSet<String>();
        for (Condition cond : conditions) {
            pinyinSet.add(cond.getNamePinyin());
        }

        letters.clear();
        Iterator<String> iterator = pinyinSet.iterator();
        int count = 0;
        // The first key from the set is passed over and each later key is added, so keys A, B, C
        // yield letters B, C and then "#".
        while(iterator.hasNext()) {
            if(count == 0) {
                iterator.next();
                count++;
            }
            letters.add(iterator.next());
        }
        letters.add("#");
    }

    /**
     * Walks conditions once and records the index of each row whose pinyin key differs from the
     * one before it, e.g. keys A, A, B, C, C give [0, 2, 3].
     */
    public List<Integer> computeLetterPositions() {
        List<Integer> result = new ArrayList<Integer>();
        for(int i = 0; i < conditions.size(); i++) {
            if(!this.lastLetter.equals(conditions.get(i).getNamePinyin())) {
                this.lastLetter = conditions.get(i).getNamePinyin();
                result.add(i);
            }
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ConditionsAllFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ConditionsAllFragment");
    }
}
