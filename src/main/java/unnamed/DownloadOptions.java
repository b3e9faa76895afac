package unnamed;

/**
 * Options of FileDownloader.startDownload: what happens once the file is downloaded.
 */
public class DownloadOptions {

    public enum DownloadMode {
        /** Open the downloaded file with an app that shows its type. */
        OPEN
    }
}
