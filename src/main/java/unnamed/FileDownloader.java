/*
 * Copies the stream at the info's URL into a file on a new worker thread, then posts back to the
 * main thread. Failure posts a toast. Success first records the file path and size in the
 * DownloadInfo, and in mode OPEN the post also starts a view activity. setContext must be called
 * before startDownload, because the context is used on both threads.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.domain.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads one file (DownloadInfo's url) into the app's download folder under its file name, on a
 * background thread, then, in mode OPEN, opens it with a viewer for its type.
 */
public class FileDownloader {
    private Context context;
    private boolean adEnabled;

    public void setContext(Context context) {
        this.context = context;
    }

    /** Whether the download may show the downloader's ads; this downloader shows none. */
    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public void startDownload(final DownloadInfo info, final DownloadOptions.DownloadMode mode) {
        // Bound to the main looper so the toast and startActivity run on the UI thread rather than
        // on the worker thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The target is the file name inside the "download" folder of the app's external
                // files directory; FileOutputStream truncates any existing file of that name.
                final File file = new File(context.getExternalFilesDir("download"), info.getFilename());
                // Try-with-resources closes both streams before the path and size are recorded, so
                // the length counts every byte written.
                try (InputStream in = new URL(info.getFileurl()).openStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at end of stream, which ends the loop; each pass writes only
                    // the n bytes actually read.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, R.string.fail, Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Returning here skips the path and size setters, so the info keeps whatever
                    // values it had.
                    return;
                }
                info.setFilepath(file.getPath());
                info.setFilesize(file.length());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Other modes only download and record path and size.
                        if (mode == DownloadOptions.DownloadMode.OPEN) {
                            // The MIME type comes from the file name's extension, e.g. "a.pdf"
                            // gives "application/pdf"; an unknown extension gives a null type.
                            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                    MimeTypeMap.getFileExtensionFromUrl(file.getName()));
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(file), type);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }).start();
    }
}
