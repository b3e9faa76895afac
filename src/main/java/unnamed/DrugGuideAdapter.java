package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The guide names of a drug check result (TransparentInfoActivity), one per row with the guide
 * icon, as the verify page lists them (IconListAdapter); typeId is the result kind (1 ok, 2 not,
 * 3 questionable).
 */
public class DrugGuideAdapter extends IconListAdapter {
    final int typeId;

    public DrugGuideAdapter(Context context, List<String> items, int typeId) {
        super(context, items);
        this.typeId = typeId;
    }
}
