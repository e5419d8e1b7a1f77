/*
 * Maps many alias names onto five Timber levels. Message-only calls log at info (log, logMessage,
 * logValue, logInfoWithValue, info, logInfo), verbose (logVerbose), debug (d, logd, debug,
 * logDebug), warning (warn, logWarning) or error (e, error, logError, logErrorMessage). A call
 * carrying a Throwable logs at error, except info(String, Throwable) at info, and d(Throwable) and
 * the three-argument logDebug at debug.
 */
package logging;

import timber.log.Timber;

/**
 * The app's static logging calls. Everything goes through Timber, so the planted trees
 * (logcat, the daily log file, Crashlytics) decide what is kept.
 */
public class Logger2 {

    // A message is logged as it is: nothing here is a format string.
    private static final String PLAIN = "%s";

    /**
     * Protected so only subclasses such as Logger and ErrorLogger are built; every member is
     * static, so no instance is needed to log.
     */
    protected Logger2() {
    }

    /**
     * Joins message and value with one space using string concatenation, so a null value prints as
     * "null"; for example ("retries", 3) gives "retries 3".
     */
    private static String withValue(String message, Object value) {
        return message + " " + value;
    }

    public static void log(String message) {
        Timber.i(PLAIN, message);
    }

    public static void log(String tag, String message) {
        // Timber.tag applies only to the next log call, so the tag covers this one line.
        Timber.tag(tag).i(PLAIN, message);
    }

    /**
     * With no message, Timber logs the throwable and its stack trace at error level.
     */
    public static void log(Throwable t) {
        Timber.e(t);
    }

    public static void log(String message, Throwable t) {
        Timber.e(t, PLAIN, message);
    }

    public static void logWithTag(String tag, String message) {
        Timber.tag(tag).i(PLAIN, message);
    }

    public static void logMessage(String message) {
        Timber.i(PLAIN, message);
    }

    public static void logMessage(String message, Object value) {
        Timber.i(PLAIN, withValue(message, value));
    }

    public static void logMessage(String message, Throwable t) {
        Timber.e(t, PLAIN, message);
    }

    public static void logValue(String message, Object value) {
        Timber.i(PLAIN, withValue(message, value));
    }

    public static void logInfoWithValue(String message, Object value) {
        Timber.i(PLAIN, withValue(message, value));
    }

    public static void info(String message) {
        Timber.i(PLAIN, message);
    }

    public static void info(String message, Throwable t) {
        // Unlike the other message-and-throwable calls, this one stays at info level, so the
        // throwable is attached without raising the level.
        Timber.i(t, PLAIN, message);
    }

    public static void logInfo(String message) {
        Timber.i(PLAIN, message);
    }

    public static void logInfo(String message, Object value) {
        Timber.i(PLAIN, withValue(message, value));
    }

    public static void logVerbose(String message) {
        Timber.v(PLAIN, message);
    }

    public static void d(String message) {
        Timber.d(PLAIN, message);
    }

    /**
     * Logs the throwable at debug level, not at error.
     */
    public static void d(Throwable t) {
        Timber.d(t);
    }

    public static void logd(String message) {
        Timber.d(PLAIN, message);
    }

    public static void debug(String message) {
        Timber.d(PLAIN, message);
    }

    public static void debug(String message, Object value) {
        Timber.d(PLAIN, withValue(message, value));
    }

    public static void logDebug(String message) {
        Timber.d(PLAIN, message);
    }

    public static void logDebug(String tag, String message) {
        Timber.tag(tag).d(PLAIN, message);
    }

    public static void logDebug(String tag, String message, Throwable t) {
        // The only tagged call that also carries a throwable; it logs at debug.
        Timber.tag(tag).d(t, PLAIN, message);
    }

    public static void warn(String message) {
        Timber.w(PLAIN, message);
    }

    public static void logWarning(String message) {
        Timber.w(PLAIN, message);
    }

    public static void e(String message) {
        Timber.e(PLAIN, message);
    }

    public static void error(String message) {
        Timber.e(PLAIN, message);
    }

    public static void error(Throwable t) {
        Timber.e(t);
    }

    public static void error(String message, Throwable t) {
        Timber.e(t, PLAIN, message);
    }

    public static void logError(String message) {
        Timber.e(PLAIN, message);
    }

    public static void logError(Throwable t) {
        Timber.e(t);
    }

    public static void logError(String message, Throwable t) {
        Timber.e(t, PLAIN, message);
    }

    public static void logError(String tag, String message) {
        // Two String arguments choose this tag-first overload, so logError("Sync", "failed") logs
        // "failed" under tag "Sync". A non-String second argument picks logError(String, Object),
        // and a Throwable picks logError(String, Throwable).
        Timber.tag(tag).e(PLAIN, message);
    }

    public static void logError(String message, Object value) {
        // An autoboxed number lands here, so logError("code", 404) logs "code 404" at error level.
        Timber.e(PLAIN, withValue(message, value));
    }

    public static void logErrorMessage(String message) {
        Timber.e(PLAIN, message);
    }

    public static void logException(Throwable t) {
        Timber.e(t);
    }

    public static void logException(String message, Throwable t) {
        Timber.e(t, PLAIN, message);
    }

    public static void logThrowable(String message, Throwable t) {
        Timber.e(t, PLAIN, message);
    }

    public static void report(Throwable t) {
        // Logs the same way as logError(Throwable) and logException(Throwable).
        Timber.e(t);
    }
}
