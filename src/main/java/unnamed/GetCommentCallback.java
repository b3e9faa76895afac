/*
 * Receives the comments for the prescription, stores them on the activity, and then asks the
 * activity to bind them to the screen. bindComments is given only the activity, so it can see the
 * new list only after setCommentData has stored it. Any failure shows the no-network page over
 * parent_lin.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.CommentList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetCommentCallback implements Callback<CommentList> {

    final PrescriptionShowPicVer150Activity activity;

    public GetCommentCallback(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void success(CommentList commentList, Response response) {
        handleSuccess(commentList, response);
    }

    public void handleSuccess(CommentList commentList, Response response) {
        PrescriptionShowPicVer150Activity.setCommentData(activity, commentList);
        PrescriptionShowPicVer150Activity.bindComments(activity);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        RelativeLayout parent_lin = (RelativeLayout) activity.findViewById(R.id.parent_lin);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), parent_lin);
    }
}
