/*
 * Keeps a Context only to broadcast intents. get builds a new wrapper on each call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Hands a media-scan request (ACTION_MEDIA_SCANNER_SCAN_FILE) to the system.
 */
public class MediaScanner {
    private final Context context;

    private MediaScanner(Context context) {
        this.context = context;
    }

    public static MediaScanner get(Context context) {
        return new MediaScanner(context);
    }

    /**
     * The caller's intent is broadcast unchanged, so the caller must set the action and the file
     * URI.
     */
    public void scan(Intent intent) {
        context.sendBroadcast(intent);
    }
}
