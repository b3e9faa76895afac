package unnamed;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Static wrapper over android.util.Log. The flags are volatile so that a change made on one thread
 * is seen by logging calls on other threads.
 */
public final class AppLog {
	private static final String FORMAT = "%1$s\n%2$s";
	/**
	 * The default follows BuildConfig.DEBUG, which is false in this build, so debug output stays
	 * off until it is enabled.
	 */
	private static volatile boolean debugEnabled = BuildConfig.DEBUG;
	private static volatile boolean logEnabled = true;

	private AppLog() {
	}

	/**
	 * Enables display of <b>any</b> log messages.
	 * 
	 * @deprecated Use {@link #setDebugEnabled(boolean)} and
	 *             {@link #setLogEnabled(boolean)} instead.
	*/
	@Deprecated
	public static void enableLogging() {
		setLogEnabled(true);
	}

	/**
	 * Disables <b>any</b> log messages being logged. To re-enable logging use
	 * {@link #setLogEnabled(boolean) setLogEnabled(true)}.
	 * 
	 * @deprecated Use {@link #setDebugEnabled(boolean)} and
	 *             {@link #setLogEnabled(boolean)} instead.
	 */
	@Deprecated
	public static void disableLogging() {
		setLogEnabled(false);
	}

	/**
	 * Enables or disables display of debug level log messages. Disabled by default.
	 */
	public static void setDebugEnabled(boolean enabled) {
		debugEnabled = enabled;
	}

	/**
	 * Enables or disables display of <b>any</b> log messages. Enabled by default.
	 */
	public static void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	/**
	 * Disabled by default.
	 * Use {@link #setDebugEnabled(boolean) AppLog.setDebugEnabled(true)} to enable this logging level.
	 */
	public static void debug(String message, Object... args) {
		// Debug output needs both flags: debugEnabled here and logEnabled in writeLog.
		if (debugEnabled)
			writeLog(Log.DEBUG, null, message, args);
	}

	/**
	 * Logging is enabled by default.
	 * Use {@link #setLogEnabled(boolean) AppLog.setLogEnabled(false)} to disable this
	 * logging level.
	 */
	public static void info(String message, Object... args) {
		writeLog(Log.INFO, null, message, args);
	}

	/**
	 * Logging is enabled by default.
	 * Use {@link #setLogEnabled(boolean) AppLog.setLogEnabled(false)} to disable this
	 * logging level.
	 */
	public static void warn(String message, Object... args) {
		writeLog(Log.WARN, null, message, args);
	}

	/**
	 * Logging is enabled by default.
	 * Use {@link #setLogEnabled(boolean) AppLog.setLogEnabled(false)} to disable this
	 * logging level.
	 */
	public static void logThrowable(Throwable t) {
		writeLog(Log.ERROR, t, null);
	}

	/**
	 * Logging is enabled by default.
	 * Use {@link #setLogEnabled(boolean) AppLog.setLogEnabled(false)} to disable this
	 * logging level.
	 */
	public static void error(String message, Object... args) {
		writeLog(Log.ERROR, null, message, args);
	}

	/**
	 * Logging is enabled by default.
	 * Use {@link #setLogEnabled(boolean) AppLog.setLogEnabled(false)} to disable this
	 * logging level.
	 */
	public static void errorWithThrowable(Throwable t, String message, Object... args) {
		writeLog(Log.ERROR, t, message, args);
	}

	/**
	 * Every level passes through here, so setLogEnabled(false) silences all of them, errors
	 * included.
	 */
	private static void writeLog(int priority, Throwable t, String message, Object... args) {
		if (!logEnabled)
			return;

		// Formatting happens only when args are given, so a message containing a % and no args is
		// logged unchanged.
		if (args.length > 0)
			message = String.format(message, args);
		// With a throwable, a null message falls back to its message, and the stack trace follows
		// on a new line.
		if (t != null) {
			if (message == null)
				message = t.getMessage();
			message = String.format(FORMAT, message, Log.getStackTraceString(t));
		}

		Log.println(priority, ImageLoader.TAG, message);
	}
}
