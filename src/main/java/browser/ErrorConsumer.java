package browser;

import io.reactivex.functions.Consumer;

import logging.Logger;

/**
 * Logs errors from the browser's background work: saving a web history entry, a download.
 */
public final class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable throwable) throws Exception {
        // Only logs the error, so a failed history write or download never reaches the UI.
        Logger.logException(throwable);
    }
}
