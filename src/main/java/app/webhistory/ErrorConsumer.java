/*
 * Passes each RxJava error to Logger2.logError; a value that is not a Throwable makes the cast
 * throw.
 */
package app.webhistory;

import io.reactivex.functions.Consumer;
import logging.Logger2;

public final class ErrorConsumer implements Consumer {
    @Override
    public final void accept(Object throwable) {
        Logger2.logError((Throwable) throwable);
    }
}
