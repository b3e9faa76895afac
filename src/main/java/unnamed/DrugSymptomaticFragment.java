/*
 * Lists drugs by the condition they treat, ordered by the pinyin of that condition, with a letter
 * bar at the side. A worker thread runs DrugSymptomaticLoadTask, which calls loadData to read and
 * order the drugs and build the initials and the bar letters. The task binds the bar and row
 * listeners and posts 291. DrugSymptomaticHandler then sets the adapter over sortedDrugs and
 * initialLetters, computes letterPositions and shows the list and the bar. The touch listener
 * reads letterPositions, which exists only once the handler has run.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meltavia.R;
import com.meltavia.domain.Drug;
import com.meltavia.myView.RightBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class DrugSymptomaticFragment extends BaseFragment {

    /**
     * Pinyin initial of the last group start seen by computeLetterPositions; as a field, it
     * carries over from one call to the next.
     */
    private String lastLetter = "";

    private Context context;

    LinearLayout loadingBar;

    ListView listView;

    RightBar rightBar;

    Handler handler = new DrugSymptomaticHandler(this);

    /**
     * Bar labels: the distinct upper-case initials after the smallest one, then "#".
     */
    List<String> letters = new ArrayList<String>();

    /**
     * Index in findDrugs where each initial's group begins, rotated so that the first group's
     * start comes last.
     */
    List<Integer> letterPositions;

    /**
     * Drugs in the order of their sorted condition pinyin; this is the list the adapter shows.
     */
    List<Drug.FindDrug> sortedDrugs;

    List<Drug.FindDrug> findDrugs;

    /**
     * Upper-case initial of each sorted pinyin string, index for index with the strings that order
     * sortedDrugs.
     */
    List<String> initialLetters;

    private Set<String> initialSet;
    private View contentView;
    private FrameLayout contentFrame;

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
        // Created before the load thread starts, since loadData appends to it.
        initialLetters = new ArrayList<String>();
        loadingBar = (LinearLayout) contentView.findViewById(R.id.bar);
        rightBar = (RightBar) contentView.findViewById(R.id.right_bar);
        listView = (ListView) contentView.findViewById(R.id.conditons_all_list);


        new Thread(new DrugSymptomaticLoadTask(this)).start();
    }



    @Override
    public void onStart() {
        super.onStart();
    }


    // 移动字母条 重置listView
    public void bindRightBar() {
        rightBar.setOnLayoutTouchListener(new DrugSymptomaticTouchListener(this));
    }

    // listView 项 点击
    final void bindItemClick() {
        listView.setOnItemClickListener(new DrugSymptomaticItemClickListener(this));
    }

    public void loadData() {
        // computeLetterPositions walks findDrugs in the order this sort leaves it.
        findDrugs = new RawResourceLoader(getActivity(), "find drug suit the case").loadFindDrugs();
        Collections.sort(findDrugs, new DrugConditionComparator(this));
        initialSet = new TreeSet<String>();

        List<String> ss = new ArrayList<String>();
        for(Drug.FindDrug findDrug : findDrugs) {
            // ss is sorted as plain strings, by char value, so digits come before upper case and
            // upper case before lower case, e.g. "2x" before "Ab" before "ab".
            String pinyin = PinyinConverter.toPinyin(findDrug.getCondition());
            ss.add(pinyin);
        }
        java.util.Collections.sort(ss);
        sortedDrugs = new ArrayList<Drug.FindDrug>();
        // For each sorted pinyin string, the first drug not yet taken whose condition converts to
        // that string is taken.
        for(String s : ss) {
            for(Drug.FindDrug findDrug : findDrugs) {
                // contains stops a drug from being taken twice when two conditions convert to the
                // same pinyin string.
                if(!sortedDrugs.contains(findDrug)
                        && PinyinConverter.toPinyin(findDrug.getCondition()).equals(s)) {
                    sortedDrugs.add(findDrug);
                    break;
                }
            }
            Log.i("result", s + "       ");
            // Each pinyin string must be non-empty, since substring(0, 1) throws
            // StringIndexOutOfBoundsException on an empty one.
            initialLetters.add(s.substring(0,1).toUpperCase());
            // The TreeSet keeps each upper-case initial once, in ascending order.
            initialSet.add(s.substring(0,1).toUpperCase());
        }
        letters.clear();
        Iterator<String> iterator = initialSet.iterator();
        int count = 0;
        // The smallest initial is passed over and "#" goes last, e.g. initials 1, A, B give
        // letters A, B, "#".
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
     * Records the index in findDrugs of each row whose pinyin initial differs from the one before,
     * e.g. initials 1, A, A, B give [0, 1, 3]. The rotation below turns that into [1, 3, 0], so
     * letter A maps to 1, B to 3 and "#" to 0.
     */
    public List<Integer> computeLetterPositions() {
        List<Integer> result = new ArrayList<Integer>();
        for(int i = 0; i < findDrugs.size(); i++) {
            if(!this.lastLetter.equals(
                    PinyinConverter.toPinyin(findDrugs.get(i).getCondition()).substring(0, 1))) {
                this.lastLetter = PinyinConverter.toPinyin(findDrugs.get(i).getCondition()).substring(0, 1);
                result.add(i);
            }
        }
        // loadData drops the first initial (the digit cases, which sort first) and lists "#" last,
        // so their start moves to the end to keep letter i at position i.
        if (!result.isEmpty()) {
            result.add(result.remove(0));
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DrugSymptomaticFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DrugSymptomaticFragment");
    }
}
