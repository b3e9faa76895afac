/*
 * Closes the bind-mobile screen with RESULT_OK and empty "mobile" and "code" extras, so the
 * activity that started it gets an emptied binding instead of a cancelled result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meltavia.activity.BindMobileNumActivity;

public class ClearBindResultClickListener implements View.OnClickListener {
    final BindMobileNumActivity activity;

    public ClearBindResultClickListener(BindMobileNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("mobile", "");
        intent.putExtra("code", "");
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
