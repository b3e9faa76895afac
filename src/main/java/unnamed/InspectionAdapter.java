/*
 * Adapts Inspection records to the shared A-Z name adapter by giving the base class each item's
 * display name and its pinyin key.
 */
package unnamed;

import android.content.Context;

import com.meltavia.domain.Inspection;

import java.util.List;

/** A-Z list rows of the older inspection lists. */
public class InspectionAdapter extends AzNameAdapter<Inspection> {
    public InspectionAdapter(Context context, List<Inspection> items) {
        super(context, items);
    }

    @Override
    protected String nameOf(Inspection item) {
        return item.getName();
    }

    @Override
    protected String pinyinOf(Inspection item) {
        return item.getNamePinyin();
    }
}
