package unnamed;

/**
 * Receives download progress in percent (0-100).
 */
public interface ProgressCallback {
    void onProgress(int progress);
}
