/*
 * Handles the server's reply after a comment is posted from the prescription screen. On success it
 * acts only when the returned comment's content equals the text the activity holds as the comment
 * being sent. In that case it hides the keyboard, shows a success toast, leaves reply mode, fires
 * a click on the activity's fast tab text view, and then empties and re-enables the input box. On
 * failure it logs the error and shows a send-failure toast.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.Comment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CommentCreateCallback implements Callback<Comment> {

    final PrescriptionShowPicVer150Activity activity;

    public CommentCreateCallback(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Comment comment, Response response) {
        handleSuccess(comment, response);
    }

    public void handleSuccess(Comment comment, Response response) {
        // When the returned content differs from the activity's current comment text, nothing on
        // screen changes, not even the toast.
        if (comment.getContent().equals(PrescriptionShowPicVer150Activity.getCommentContent(this.activity))) {
            InputMethodManager imm = (InputMethodManager) this.activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
            Toast.makeText(this.activity.getApplicationContext(),
                    this.activity.getString(R.string.send_success),
                    Toast.LENGTH_SHORT).show();

            // Reply mode is turned off and the reply index reset to -1, so the state that tied
            // this send to an earlier comment does not carry over to the next one.
            PrescriptionShowPicVer150Activity.setReply(this.activity, false);
            PrescriptionShowPicVer150Activity.setReplyIndex(this.activity, -1);

            PrescriptionShowPicVer150Activity.getFastText(this.activity).performClick();

            // Blocks the calling thread for one second before the input is cleared. An interrupt
            // ends the wait early and is ignored.
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }

            // The box is emptied last and made focusable again, both by key and by touch.
            PrescriptionShowPicVer150Activity.getCommentSendInput(this.activity).setText("");
            PrescriptionShowPicVer150Activity.getCommentSendInput(this.activity).setFocusable(true);
            PrescriptionShowPicVer150Activity.getCommentSendInput(this.activity).setFocusableInTouchMode(true);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Log.i("error", null, retrofitError);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.send_fail),
                Toast.LENGTH_SHORT).show();
    }
}
