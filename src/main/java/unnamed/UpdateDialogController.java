/*
 * Drives the update download screen. execute binds DownLoadService with the update info and shows
 * a progress dialog that cannot be cancelled. Once the service binds, DownloadConnection stores it
 * here and attaches a DownloadProgressListener, which writes progress and posts to
 * ProgressHandler, and that handler draws the value into progressBar and progressText. These
 * helpers read and write the package-private fields directly, so the names and types of those
 * fields are part of how they work together.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.UpdateInfo;
import com.meltavia.service.DownLoadService;

public class UpdateDialogController implements TaskListener {
    private UpdateInfo updateInfo;
    private Context context;
    private AlertDialog dialog;

    public UpdateDialogController(UpdateInfo updateInfo, Context context) {
        this.updateInfo = updateInfo;
        this.context = context;
    }

    /**
     * Set by DownloadConnection when the service connects, and null until then.
     */
    DownLoadService downloadService;


    static String TAG = "UpdateCallBack";

    ProgressBar progressBar;
    TextView progressText;
    /**
     * The last reported progress. DownloadProgressListener compares each new value against it to
     * skip repeats.
     */
    int progress = 0;
    /**
     * Created along with the object, so it uses the Looper of the constructing thread, and the
     * constructor must run on a thread that has one.
     */
    Handler progressHandler = new ProgressHandler(this);
    public ServiceConnection serviceConnection = new DownloadConnection(this);
    private View dialogView;

    @Override
    public void execute(Object calBackParam) {
        Intent intent = new Intent(this.context, DownLoadService.class);
         // Without update info the service is not bound, but the dialog is still shown and its
         // progress stays at its initial state.
         if (null != updateInfo) {
            intent.putExtra("UpdateInfo", updateInfo);
            this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            Log.i(TAG, "updateInfo");
        }
        dialogView = LayoutInflater.from(context).inflate(R.layout.download_process_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.show();
        progressBar = (ProgressBar) dialogView.findViewById(R.id.download_progress_pb);
        progressText = (TextView) dialogView.findViewById(R.id.download_progress_tv);
        // Not cancelable, and DialogKeyListener consumes Back, so neither Back nor an outside tap
        // closes the dialog.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogKeyListener( this));
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
