/*
 * On execute, sets the cancel-update preference to true for the stored context and ignores the
 * callback argument.
 */
package unnamed;

import android.content.Context;

public class PlainUpdateListener implements TaskListener{
    private Context context;
    public PlainUpdateListener(Context context){
        this.context = context;
    }
    @Override
    public void execute(Object calBackParm) {
        PreferenceStore.setCancelUpdate(this.context,true);
    }
}
