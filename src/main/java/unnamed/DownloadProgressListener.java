/*
 * Forwards download progress to the dialog controller. Only a value that differs from the stored
 * one is saved and sent as message 0, so repeated equal values cause no redraw.
 */
package unnamed;

class DownloadProgressListener implements ProgressCallback {
    final DownloadConnection owner;

    DownloadProgressListener(DownloadConnection connection) {

        owner = connection;
    }

    @Override
    public void onProgress(int progress) {
        if (owner.owner.progress != progress) {
            owner.owner.progress = progress;
            owner.owner.progressHandler.obtainMessage(0).sendToTarget();
        }
    }
}
