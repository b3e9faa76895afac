package unnamed;

import com.meltavia.activity.DrugSystemListActivity;
import com.meltavia.domain.Drug;

import java.util.Comparator;

/**
 * Orders the symptom finder's entries by the pinyin of their condition, as DrugConditionComparator
 * does for the current drug wiki.
 */
public class FindDrugComparator implements Comparator<Drug.FindDrug> {
    final DrugSystemListActivity activity;

    public FindDrugComparator(DrugSystemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Drug.FindDrug a, Drug.FindDrug b) {
        String aPinyin = PinyinConverter.getInstance().toPinyin(a.getCondition());
        String bPinyin = PinyinConverter.getInstance().toPinyin(b.getCondition());
        return aPinyin.compareTo(bPinyin);
    }
}
