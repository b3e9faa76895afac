package unnamed;

import com.meltavia.activity.InspectionLocalAZListsActivity;

/**
 * A row opens the older inspection page (InspectionShowActivity) for it.
 */
public class NormalItemClickListener extends AllItemClickListener {

    public NormalItemClickListener(InspectionLocalAZListsActivity activity) {
        super(activity);
    }
}
