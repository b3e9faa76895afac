/*
 * Asks the bind-mobile activity to send a verification code, through its static invokeSendCode,
 * whenever the view is clicked.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.BindMobileNumActivity;

public class RequestCodeClickListener implements View.OnClickListener {
    final BindMobileNumActivity activity;

    public RequestCodeClickListener(BindMobileNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BindMobileNumActivity.invokeSendCode(activity);
    }
}
