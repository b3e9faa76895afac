/*
 * Fills the two hooks of AzNameAdapter for conditions: the row text is the condition's name.
 */
package unnamed;

import android.content.Context;

import com.meltavia.domain.Condition;

import java.util.List;

/** A-Z list rows of the older condition lists. */
public class ConditionAzAdapter extends AzNameAdapter<Condition> {
    public ConditionAzAdapter(Context context, List<Condition> items) {
        super(context, items);
    }

    @Override
    protected String nameOf(Condition item) {
        return item.getName();
    }

    @Override
    protected String pinyinOf(Condition item) {
        // AzNameAdapter takes the first character of this value for the letter header and the side
        // bar, so it must not be empty.
        return item.getNamePinyin();
    }
}
