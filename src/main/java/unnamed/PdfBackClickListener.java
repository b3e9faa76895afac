/*
 * Wires the PDF screen's on-screen back button to the activity's onBackPressed, so a tap behaves
 * exactly like the system back key.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.PdfViewActivity;

public class PdfBackClickListener implements View.OnClickListener {
    final PdfViewActivity activity;

    public PdfBackClickListener(PdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
