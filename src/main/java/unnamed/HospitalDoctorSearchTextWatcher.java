/*
 * Forwards edits of the hospital and doctor search box to the activity's static
 * onSearchTextChanged hook. The changed text is not passed on, so the hook receives only the
 * activity.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.meltavia.activity.HospitalDoctorSearchActivity;

public class HospitalDoctorSearchTextWatcher implements TextWatcher {

    final HospitalDoctorSearchActivity activity;

    public HospitalDoctorSearchTextWatcher(HospitalDoctorSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Also called from onTextChanged, so each edit triggers onSearchTextChanged twice.
        // afterTextChanged does nothing.
        HospitalDoctorSearchActivity.onSearchTextChanged(activity);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The text and range arguments are ignored here.
        HospitalDoctorSearchActivity.onSearchTextChanged(activity);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
