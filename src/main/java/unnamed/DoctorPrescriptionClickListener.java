/*
 * Click listener that opens PrescriptionListActivity for the doctor held by a DoctorEsCallback. It
 * passes the doctor's name, hospital, department and medical title as extras, with typeId 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.PrescriptionListActivity;

class DoctorPrescriptionClickListener implements View.OnClickListener {
    private final DoctorEsCallback owner;

    /**
     * Constructs this listener
     *
     * @param doctorEsCallback the outer instance
     */
    DoctorPrescriptionClickListener(DoctorEsCallback doctorEsCallback) {
        owner = doctorEsCallback;
    }

    @Override
    public void onClick(View view) {
        // The intent is built with the application context from AppUtils but started through the
        // owner's activity.
        Intent intent = new Intent(AppUtils.getAppContext(),
                PrescriptionListActivity.class);
        intent.putExtra("name", owner.doctor.getName());
        intent.putExtra("hospital", owner.doctor.getHospital());
        intent.putExtra("department", owner.doctor.getDepartment());
        // The key is "docotrmedicaltitle" exactly as written; the receiving screen must read that
        // same key.
        intent.putExtra("docotrmedicaltitle", owner.doctor.getMedicalTitle());
        intent.putExtra("typeId", 1);
        owner.activity.startActivity(intent);
    }
}
