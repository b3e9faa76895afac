package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.RelativeLayout;

import com.meltavia.R;
import com.meltavia.activity.MainActivity;
import com.meltavia.domain.UpdateInfo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Compares the server's update info with the installed version name, then shows an optional or
 * forced update dialog.
 */
public class UpdateCheckCallback implements Callback<UpdateInfo> {
    private final MainActivity activity;

    public UpdateCheckCallback(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void success(UpdateInfo updateInfoResult, Response response){
        checkUpdate(updateInfoResult, response);
    }

    public void checkUpdate(UpdateInfo updateInfoResult, Response response) {
        if(updateInfoResult!=null){
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(activity.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String localVersion = info.versionName;

            // No dialog when the server reports no new version, or its version does not sort after
            // the local one. compareTo is plain string order, so "1.10" sorts before "1.9".
            if(!updateInfoResult.isNew() || updateInfoResult.getVersion().compareTo(localVersion) <=0){
                // A forced-update flag left from an earlier check is cleared once no newer version
                // is offered.
                if(MainActivity.isForceUpdate(activity)){
                    MainActivity.setForceUpdate(activity, false);
                }
            }else{
                String message =activity.getString(R.string.update_new_hint);
                UpdateDialogController leftBtnListener = new UpdateDialogController(updateInfoResult, activity);
                PlainUpdateListener rightBtnListener = new PlainUpdateListener(activity);
                // isForce is compared as text. Any value other than "false" or "true" shows no
                // dialog.
                if(updateInfoResult.getIsForce().equals("false")) {
                    // The optional dialog is skipped while PreferenceStore.getCancelUpdate reports
                    // true. The forced dialog ignores that setting.
                    if(!PreferenceStore.getCancelUpdate(activity)) {
                        DialogUtils.showDialog(activity, activity.getString(R.string.dialog_prompt), message, activity.getString(R.string.dialog_ok), activity.getString(R.string.dialog_cancel), leftBtnListener, rightBtnListener);
                    }
                }
                else if(updateInfoResult.getIsForce().equals("true")) {
                    Log.i("excute", "excute");
                    DialogUtils.showForceDialog(activity, activity.getString(R.string.dialog_prompt), message, activity.getString(R.string.dialog_ok), activity.getString(R.string.dialog_cancel), leftBtnListener, rightBtnListener);
                }
            }
        }else {
            // A null body is treated like a network failure and shows the no-network page.
            RelativeLayout layout= (RelativeLayout) activity.findViewById(R.id.layout);
            CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        RelativeLayout layout= (RelativeLayout) activity.findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(),layout);
    }
}
