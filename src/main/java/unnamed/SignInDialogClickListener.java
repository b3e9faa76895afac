/*
 * Starts the sign-in screen from the guest dialog built by SendCommentListener, reaching the
 * activity through that listener's field and passing loginTypeId 2. The button that fired it is
 * not checked.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.meltavia.activity.UserSignInActivity;

class SignInDialogClickListener implements DialogInterface.OnClickListener {
    final SendCommentListener commentListener;

    SignInDialogClickListener(SendCommentListener commentListener) {
        this.commentListener = commentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(commentListener.activity.getApplicationContext(), UserSignInActivity.class);
        intent.putExtra("loginTypeId", 2);
        commentListener.activity.startActivity(intent);
    }
}
