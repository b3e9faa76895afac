/*
 * Shows the user's invite code once the server returns one, swapping the input layout for the
 * result layout. When the reply holds no code, or the request fails, the verification button is
 * made clickable again so the request can be sent again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.InviteCodeActivity;
import com.meltavia.domain.Invite;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class InviteCodeCallback implements Callback<Invite.InviteResult> {
    private final InviteCodeActivity activity;

    public InviteCodeCallback(InviteCodeActivity activity) {
        this.activity = activity;

    }

    @Override
    public void success(Invite.InviteResult inviteResult, Response response){
        showInviteCode(inviteResult,response);
    }

    public void showInviteCode(Invite.InviteResult inviteResult, Response response) {
        // A null reply changes nothing on screen.
        if(inviteResult!=null){
            if(inviteResult.getResult()!=null){
                InviteCodeActivity.getInputLayout(activity).setVisibility(View.GONE);
                InviteCodeActivity.getResultLayout(activity).setVisibility(View.VISIBLE);
                // The code is written into the view with id invite_code, which is looked up on
                // each reply.
                TextView invite_code= (TextView) activity.findViewById(R.id.invite_code);
                invite_code.setText(inviteResult.getResult());
            }else {
                activity.verificationButton.setClickable(true);
            }
        }

    }

    @Override
    public void failure(RetrofitError error) {
        activity.verificationButton.setClickable(true);
        Toast.makeText(activity, R.string.no_network, Toast.LENGTH_SHORT).show();
    }
}
