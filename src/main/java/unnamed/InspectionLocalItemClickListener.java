package unnamed;

import com.meltavia.activity.InspectionLoacalAZListActivity;

/**
 * A row opens the older inspection page (InspectionShowActivity) for it.
 */
public class InspectionLocalItemClickListener extends AllItemClickListener {

    public InspectionLocalItemClickListener(InspectionLoacalAZListActivity activity) {
        super(activity);
    }
}
