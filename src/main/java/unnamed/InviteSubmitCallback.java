/*
 * Handles the reply to submitting an invite code. Only a result string exactly "true" counts as
 * success: it shows a success toast, opens the invite dialog and reloads the invite code. Any
 * other result, a null reply or a network failure shows the fail toast.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.InviteCodeActivity;
import com.meltavia.domain.Invite;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class InviteSubmitCallback implements Callback<Invite.InviteResult> {
    private final InviteCodeActivity activity;

    public InviteSubmitCallback(InviteCodeActivity inviteCodeActivity) {
        this.activity = inviteCodeActivity;
    }

    @Override
    public void success(Invite.InviteResult inviteResult, Response response){
        handleInviteResult(inviteResult,response);
    }

    public void handleInviteResult(Invite.InviteResult inviteResult, Response response) {
        if(inviteResult != null && "true".equals(inviteResult.getResult())){
            Toast.makeText(activity.getApplicationContext(),R.string.success, Toast.LENGTH_LONG).show();
            activity.showInviteDialog();
            InviteCodeActivity.loadInviteCode(activity);
        }else {
            Toast.makeText(activity.getApplicationContext(),R.string.fail, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Failure logs the Retrofit error under the tag "error" before the toast.
        Log.i("error",error.toString());
        Toast.makeText(activity.getApplicationContext(),R.string.fail, Toast.LENGTH_LONG).show();
    }
}
