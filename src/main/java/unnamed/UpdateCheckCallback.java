/*
 * Checks a server update reply against the installed app version and prompts when a newer version
 * exists. A null reply shows the no-network page, as does a failed request. For a newer version,
 * isForce "false" shows the regular dialog unless the stored cancel-update preference is set,
 * "true" shows the force dialog, and any other value shows nothing. Both dialogs get the same two
 * button listeners.
 */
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
            // The installed versionName is the local side of the comparison below.
            String localVersion = info.versionName;

            // No dialog when the server reports no new version, or its version is not after the
            // local one. Dot-separated parts are compared as numbers, so "1.10" is after "1.9".
            if(!updateInfoResult.isNew() || compareVersions(updateInfoResult.getVersion(), localVersion) <=0){
                // When no update is offered, any force-update flag left on the activity is
                // cleared.
                if(MainActivity.isForceUpdate(activity)){
                    MainActivity.setForceUpdate(activity, false);
                }
            }else{
                String message =activity.getString(R.string.update_new_hint);
                UpdateDialogController leftBtnListener = new UpdateDialogController(updateInfoResult, activity);
                PlainUpdateListener rightBtnListener = new PlainUpdateListener(activity);
                // isForce is compared as text, so only the exact strings "false" and "true" pick a
                // dialog.
                if(updateInfoResult.getIsForce().equals("false")) {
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
            RelativeLayout layout= (RelativeLayout) activity.findViewById(R.id.layout);
            CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
        }
    }

    /**
     * Compares dotted versions part by part as numbers and returns the sign of the first
     * difference. A missing part counts as 0, so "1.2" equals "1.2.0", while "2.0.1" against "2.0"
     * gives 1 at the third part.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int cmp = Long.compare(versionPart(pa, i), versionPart(pb, i));
            if (cmp != 0) {
                return cmp;
            }
        }
        return 0;
    }

    /**
     * Reads part i as its leading digits after trimming: "3-beta" gives 3, while "rc1" and a
     * missing part give 0. A run of digits too long for a long makes parseLong throw
     * NumberFormatException.
     */
    private static long versionPart(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        String digits = parts[i].trim().replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    @Override
    public void failure(RetrofitError error) {
        RelativeLayout layout= (RelativeLayout) activity.findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(),layout);
    }
}
