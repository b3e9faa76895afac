/*
 * Shows common conditions in two panes: a left list of distinct pinyin keys and, in the fragment1
 * container, a ConditionValueFragment with the names under the chosen key. loadConditions reads
 * the conditions and keeps their keys and names in two parallel lists. It then builds the distinct
 * key list for the left adapter and opens the first key. A tap on the left list calls
 * openValueFragment with that row's position.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.meltavia.R;
import com.meltavia.domain.Condition;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 疾病图谱-常见疾病
 */
public class CommonConditionFragment extends BaseFragment{

    private ListView typeList;
    private FrameLayout contentFrame;
    private View contentView;
    private List<Condition> conditions;
    private List<String> namePinyins;//疾病名汉语拼音
    private List<String> names;//疾病名
    private Set<String> pinyinSet;//存放拼音
    private List<String> pinyinList;
    private int selectedIndex = -1;
    private List<View> views;
    private Map<String,List<String>> pinyinToNames;
    LeftTypeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_condition_common, null);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        typeList = (ListView)contentView.findViewById(R.id.type);
        // Runs here rather than in onCreateView because it needs typeList, which is found just
        // above.
        loadConditions();
    }


    @Override
    public void onStart() {
        super.onStart();
    }



    public void loadConditions() {
        // 向右边的Fragment加载数据
        List<Condition> conds =
                new RawResourceLoader(getActivity(), "conditions normal").loadConditionsPinyinFirst();
        // namePinyins and names stay parallel, so index i of each belongs to the same condition.
        namePinyins = new ArrayList<String>();
        names = new ArrayList<String>();
        views = new ArrayList<View>();
        pinyinToNames = new Hashtable<String,List<String>>();
        pinyinSet = new HashSet<String>();
        for(Condition cond:conds){
            String name = cond.getNamePinyin();
            String name1 = cond.getName();
            namePinyins.add(name);
            names.add(name1);
            pinyinSet.add(name);
        }
        // pinyinList follows HashSet iteration order, not the resource order; openValueFragment
        // reads keys by position in this list, the same list the left adapter shows.
        pinyinList = new ArrayList<String>();
        Iterator<String> it = pinyinSet.iterator();
        while(it.hasNext()) {
            pinyinList.add(it.next());
        }

        adapter = new LeftTypeAdapter(pinyinList, getActivity());
        typeList.setOnItemClickListener(new CommonConditionItemClickListener(this));
        typeList.setAdapter(adapter);
        // Shows the first key's names at once; with no conditions pinyinList is empty and get(0)
        // throws IndexOutOfBoundsException.
        openValueFragment(0);
    }

    /**
     * Collects, in resource order, every name whose key equals the key at position. E.g. keys [G,
     * X, G] with names [a, b, c] and key G give [a, c]. It then replaces whatever sits in
     * fragment1 with a new ConditionValueFragment that carries the names as "valueList".
     */
    final void openValueFragment(int position) {
        String key = pinyinList.get(position);
        ArrayList<String> values = new ArrayList<String>();
        for (int i = 0; i < namePinyins.size(); i++) {
            if(namePinyins.get(i).equals(key)){
                values.add(names.get(i));
            }
        }
        ConditionValueFragment conditionValueFragment = new ConditionValueFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("valueList", values);
        conditionValueFragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment1, conditionValueFragment).commit();
    }
}
