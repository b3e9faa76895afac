package unnamed;

import android.os.Handler;

/**
 * Handler of the download service's thread.
 */
public class DownloadHandler extends Handler {
}
