/*
 * Checks each requested permission for this app's package with PackageManager.checkPermission and
 * passes the results to the activity's onRequestPermissionsResult, in the same order as the
 * permissions. The activity must implement CompatHelper.PermissionResultCallback, or the cast
 * throws ClassCastException; an empty array still gets a callback with empty arrays.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

final class PermissionRequestRunnable implements Runnable {
    final String[] permissions;
    final Activity activity;
    final int requestCode;

    PermissionRequestRunnable(String[] paramArrayOfString, Activity paramActivity, int paramInt) {
        this.permissions = paramArrayOfString;
        this.activity = paramActivity;
        this.requestCode = paramInt;
    }

    public void run() {
        int[] arrayOfInt = new int[this.permissions.length];
        PackageManager localPackageManager = this.activity.getPackageManager();
        String str = this.activity.getPackageName();
        int numOfPermissions = this.permissions.length;
        for (int i = 0; ; i++) {
            if (i >= numOfPermissions) {
                ((CompatHelper.PermissionResultCallback) this.activity).onRequestPermissionsResult(this.requestCode, this.permissions, arrayOfInt);
                return;
            }
            arrayOfInt[i] = localPackageManager.checkPermission(this.permissions[i], str);
        }
    }
}
