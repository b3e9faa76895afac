package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.domain.Prescription;

import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Holds the position captured when the delete was requested. On success, that index is removed
 * from the adapter's list.
 */
class MeDeletePrescriptionCallback implements Callback {
    final MeFragment fragment;
    final int position;

    MeDeletePrescriptionCallback(MeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void success(Object object, Response response) {

        handleDeleteSuccess((Prescription) object, response);
    }

    public void handleDeleteSuccess(Prescription prescription, Response response){
        fragment.prescriptionAdapter.getPrescriptions().remove(position);
        //Refresh prescription list after deleting one
        Message msg = fragment.handler.obtainMessage();
        // A what of 1 makes MeHandler redraw the list on its own thread.
        msg.what = 1;
        msg.sendToTarget();
        final Timer timer = new Timer(true);
        final TimerTask reloadTask = new ReloadTimerTask(this);
        // Daemon timer: a single run after 3000 ms, after which the timer is cancelled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    reloadTask.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 3000);
        fragment.myPrescriptionLayout.setVisibility(View.VISIBLE);

        Toast.makeText(fragment.getActivity().getApplication(),
                R.string.prescription_delete_done, Toast.LENGTH_LONG).show();
    }

    @Override
    public void failure(RetrofitError error) {
        Toast.makeText(fragment.getActivity().getApplication(),
                R.string.prescription_delete_error, Toast.LENGTH_LONG).show();
    }
}
