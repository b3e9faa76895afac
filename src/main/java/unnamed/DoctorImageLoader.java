/*
 * Both methods pass straight through to AvatarLoader.loadAvatar, so doctor and store photos are
 * handled exactly like avatars, and changing one changes all three.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * Doctor and store photos, loaded like avatars (resized, centre-cropped).
 */
public class DoctorImageLoader {

    public static void loadDoctorImage(String url, Context context, ImageView view, int w, int h) {
        AvatarLoader.loadAvatar(url, context, view, w, h);
    }

    public static void loadStoreImage(String url, Context context, ImageView view, int w, int h) {
        AvatarLoader.loadAvatar(url, context, view, w, h);
    }
}
