/*
 * Supplies each Surgery's display name and pinyin to the AzNameAdapter base, which builds the A-Z
 * rows from them.
 */
package unnamed;

import android.content.Context;

import com.meltavia.domain.Surgery;

import java.util.List;

/** A-Z list rows of the older surgery lists. */
public class SurgeryAdapter extends AzNameAdapter<Surgery> {
    public SurgeryAdapter(Context context, List<Surgery> items) {
        super(context, items);
    }

    @Override
    protected String nameOf(Surgery item) {
        return item.getName();
    }

    @Override
    protected String pinyinOf(Surgery item) {
        return item.getNamePinyin();
    }
}
