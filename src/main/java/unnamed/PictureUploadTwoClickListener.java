/*
 * Dismisses the dialog, then opens PictureUploadActivity with "action" set to 200, using the
 * application context.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.meltavia.activity.PictureUploadActivity;

class PictureUploadTwoClickListener implements View.OnClickListener {

    final HomeFragment fragment;
    final Dialog dialog;

    PictureUploadTwoClickListener(HomeFragment fragment, Dialog dialog) {

        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
        Intent intent = new Intent(AppUtils.getAppContext(), PictureUploadActivity.class);
        // Differs from the other picture-upload listener only in this value and in the context
        // used.
        intent.putExtra("action", 200);
        fragment.startActivity(intent);
    }
}
