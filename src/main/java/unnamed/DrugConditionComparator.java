/*
 * Orders Drug.FindDrug items by the strings PinyinConverter produces from their condition text,
 * compared lexicographically with String.compareTo.
 */
package unnamed;

import com.meltavia.domain.Drug;

import java.util.Comparator;

class DrugConditionComparator implements Comparator {
    final DrugSymptomaticFragment owner;

    DrugConditionComparator(DrugSymptomaticFragment fragment) {
        owner = fragment;
    }

    @Override
    public int compare(Object o, Object o1) {
        // This is a raw Comparator that casts both arguments, so an element of any other type
        // throws ClassCastException.
        return compareConditions((Drug.FindDrug) o, (Drug.FindDrug) o1);
    }

    public int compareConditions(Drug.FindDrug a, Drug.FindDrug b) {
        String aPinyin = PinyinConverter.getInstance().toPinyin(a.getCondition());
        String bPinyin = PinyinConverter.getInstance().toPinyin(b.getCondition());
        return aPinyin.compareTo(bPinyin);
    }
}
