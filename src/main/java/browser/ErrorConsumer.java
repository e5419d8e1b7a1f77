package browser;

import io.reactivex.functions.Consumer;

import logging.Logger;

/**
 * Logs errors from saving a web history entry.
 */
public final class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable throwable) throws Exception {
        // Only logs the error, so a failed history write never reaches the UI.
        Logger.logException(throwable);
    }
}
