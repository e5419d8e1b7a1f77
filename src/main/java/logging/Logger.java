package logging;

import timber.log.Timber;

/**
 * Logger2 under the name some callers use, with the few calls only they make.
 */
public class Logger extends Logger2 {

    protected Logger() {
    }

    public static void exception(Throwable t) {
        Timber.e(t);
    }

    public static void exception(String message, Throwable t) {
        Timber.e(t, "%s", message);
    }

    public static void warning(String message) {
        Timber.w("%s", message);
    }

    // A breadcrumb is a plain log line: the file tree passes every line on to Crashlytics.
    public static void breadcrumb(String message) {
        Timber.i("%s", message);
    }
}
