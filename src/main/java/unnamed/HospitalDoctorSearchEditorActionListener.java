package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.meltavia.activity.HospitalDoctorSearchActivity;

public class HospitalDoctorSearchEditorActionListener implements TextView.OnEditorActionListener {

    final HospitalDoctorSearchActivity activity;

    public HospitalDoctorSearchEditorActionListener(HospitalDoctorSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the Done action searches, and other actions return false to keep their default
        // handling. Unlike Enter, it leaves list visibility unchanged.
        if (i == EditorInfo.IME_ACTION_DONE) {
            HospitalDoctorSearchActivity.setKeyword(activity, String.valueOf(HospitalDoctorSearchActivity.getSearchEditText(activity).getText()));

            activity.search();
            return true;
        }
        return false;
    }
}
