/*
 * Back button of the prescription comment and footprint list: a click runs the activity's normal
 * back handling.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.PrescriptionCommentFootListActivity;

public class CommentFootBackClickListener implements View.OnClickListener {
    final PrescriptionCommentFootListActivity activity;

    public CommentFootBackClickListener(PrescriptionCommentFootListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
