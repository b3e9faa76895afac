/*
 * Connects the update dialog to the download service. When the service binds, it stores the
 * service in UpdateDialogController.downloadService and registers a DownloadProgressListener,
 * which passes progress on to the dialog's handler.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.meltavia.service.DownLoadService;

class DownloadConnection implements ServiceConnection {
    final UpdateDialogController owner ;

    DownloadConnection(UpdateDialogController dialogController) {

        owner = dialogController;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.v(UpdateDialogController.TAG, "onServiceConnected");
        // The binder is cast to DownLoadService.LocalBinder, so this only works for the in-process
        // service that UpdateDialogController binds.
        owner.downloadService = ((DownLoadService.LocalBinder) iBinder).getService();
        owner.downloadService.setListener(new DownloadProgressListener( this));
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Disconnection only logs, and downloadService keeps its last value.
        Log.v(UpdateDialogController.TAG, "onServiceDisconnected");
    }
}
