package unnamed;

import android.app.Activity;
import android.content.Intent;

public class ShareUtils {

    /** Opens the system share chooser with the content text followed by the url. */
    public static void share(Activity activity, String url, String content, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content + " " + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
