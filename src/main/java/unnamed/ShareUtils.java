package unnamed;

import android.app.Activity;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

public class ShareUtils {

    /** Opens the Umeng share panel with the title, the content text and the url. */
    public static void share(Activity activity, String url, String content, String title) {
        UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
        service.setShareContent(title + "\n" + content + " " + url);
        service.openShare(activity, false);
    }
}
