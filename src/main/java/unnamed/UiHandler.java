package unnamed;

import android.os.Handler;

/**
 * Handler held by PictureUploadActivity for posting to the main thread.
 */
public class UiHandler extends Handler {
}
