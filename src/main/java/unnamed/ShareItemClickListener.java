package unnamed;

import com.meltavia.activity.PrescriptionShareListActivity;

/**
 * A shared prescription opens the prescription page, as the current lists open it (typeId 1 and
 * the id).
 */
public class ShareItemClickListener extends CommentFootItemClickListener {

    public ShareItemClickListener(PrescriptionShareListActivity activity) {
        super(activity);
    }
}
