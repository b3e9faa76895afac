package unnamed;

import com.meltavia.activity.InspectionAZListActivity;

/**
 * A row opens the older inspection page (InspectionShowActivity) for it.
 */
public class InspectionAZItemClickListener extends AllItemClickListener {

    public InspectionAZItemClickListener(InspectionAZListActivity activity) {
        super(activity);
    }
}
