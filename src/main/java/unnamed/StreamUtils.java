package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static stream helpers. BUFFER_SIZE (32 KB) is the default read size and the step between
 * progress callbacks.
 */
public final class StreamUtils {

	/**
	 * Estimated total number of bytes to copy when the {@link InputStream#available}
	 * is broken and does not return the actual total number of bytes to copy.
	 */
	public static final int MAX_TOTAL_BYTES = 512000;
	public static final int PROGRESS_THRESHOLD_PERCENT = 75;
	public static final int BUFFER_SIZE = 32 * 1024;
	private StreamUtils() { }

	/**
	 * Copies stream, fires progress events by listener, can be interrupted by listener.
	 * 
	 * @throws java.io.IOException
	 *             If some I/O error occurs
	 */
	public static boolean copyStream(InputStream is, OutputStream os, ProgressCallback callback) throws IOException {
		return copyStreamWithBuffer(is,os,callback,BUFFER_SIZE);
	}

	/**
	 * Copies stream, fires progress events by listener, can be interrupted by
	 * listener.
	 * 
	 * @param bufferSize
	 *            Buffer size for copying, also represents a step for firing
	 *            progress listener callback, i.e. progress event will be fired
	 *            after every copied <b>bufferSize</b> bytes
	 * @return <b>true</b> - if stream copied successfully; <b>false</b> - if
	 *         copying was interrupted by listener
	 * @throws java.io.IOException
	 *             If some I/O error occurs
	 */
	public static boolean copyStreamWithBuffer(InputStream is, OutputStream os, ProgressCallback callback,
			int bufferSize) throws IOException {
		// available() can return 0 for streams of unknown length. In that case the fallback
		// MAX_TOTAL_BYTES keeps total positive, so the percentage division never divides by zero.
		int total = is.available();
		if (total <= 0) {
			total = MAX_TOTAL_BYTES;
		}

		final byte[] bytes = new byte[bufferSize];
		int current = 0;
		// This first check runs before any read with current 0, so a listener can cancel before
		// any bytes are written.
		if (shouldAbortCopy(callback, current, total)) {
			return false;
		}
		int count;
		while ((count = is.read(bytes, 0, bufferSize)) != -1) {
			os.write(bytes, 0, count);
			current += count;
			if (shouldAbortCopy(callback, current, total)) {
				return false;
			}
		}
		// The output is flushed only on full completion. An aborted copy returns false without
		// flushing.
		os.flush();
		return true;
	}

	/**
	 * A stop request is honoured only below 75 percent. For example, with total 512000 and current
	 * 400000, progress is 78, so the copy continues.
	 */
	private static boolean shouldAbortCopy(ProgressCallback callback, int current, int total) {
		return callback != null && !callback.shouldContinue(current, total)
				&& current * 100 / total < PROGRESS_THRESHOLD_PERCENT;
	}

	public static interface ProgressCallback {
		boolean shouldContinue(int current, int total);
	}

	/**
	 * Reads all data from stream and ignores it. Closes the stream afterwards.
	 */
	public static void drain(InputStream in) {
		// Read errors are swallowed, and the stream is closed in every case.
		byte[] buffer = new byte[BUFFER_SIZE];
		try {
			while (in.read(buffer, 0, BUFFER_SIZE) != -1) {
			}
		} catch (IOException e) { // Ignore
		} finally {
			closeQuietly(in);
		}
	}

	/** Closes stream ignoring possible exception */
	public static void closeQuietly(Closeable closeable) {
		// A null argument is accepted and does nothing.
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
				// Ignore
			}
		}
	}
}
