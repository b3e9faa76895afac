/*
 * Finishes the WebViewActivity when the close control is tapped, so the activity below it shows
 * again.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.WebViewActivity;

public class WebViewCloseListener implements View.OnClickListener {

    final WebViewActivity activity;

    public WebViewCloseListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
