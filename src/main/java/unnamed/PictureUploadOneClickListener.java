/*
 * Dismisses the dialog, then opens PictureUploadActivity with "action" set to 100, using the
 * fragment's activity as the context.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.meltavia.activity.PictureUploadActivity;

class PictureUploadOneClickListener implements View.OnClickListener {

    final HomeFragment fragment;
    final Dialog dialog;

    PictureUploadOneClickListener(HomeFragment fragment, Dialog dialog) {

        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), PictureUploadActivity.class);
        // The value 100 is the only extra that separates this launch from the one that passes 200.
        intent.putExtra("action", 100);
        fragment.startActivity(intent);

    }

}
