/*
 * Process-wide crash handler: logs the uncaught exception's message and passes the exception on to
 * the app's saved default handler if one is set. It then ends the process.
 */
package app.dialogs;

import logging.Logger2;

import com.tallatia.tallatia.Tallatia;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Tallatia app;

    public CrashHandler(Tallatia tallatia) {
        this.app = tallatia;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        Tallatia instance = Tallatia.instance;
        Tallatia tallatia = this.app;
        // getClass() throws NullPointerException here if app is null.
        tallatia.getClass();
        // A throwable without a message logs as "Uncaught exception: null".
        Logger2.error("Uncaught exception: " + th.getMessage());
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = tallatia.defaultExceptionHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
        System.exit(10);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
