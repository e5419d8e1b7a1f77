package com.tallatia.tallatia.theweb.fragments;

/**
 * {@link Runnable} class used to enable SaveButton after 5 seconds with unfinished loading status.
 */
public final class SaveButtonEnabler implements Runnable {
    public final SearchTitleUpdater searchTitleUpdater;

    public SaveButtonEnabler(SearchTitleUpdater searchTitleUpdater) {
        this.searchTitleUpdater = searchTitleUpdater;
    }

    @Override
    public void run() {
        // Enables saving on slow non-Google pages that still report not ready after 5 s.
        if (!searchTitleUpdater.fragment.isPageReady
                && !searchTitleUpdater.fragment.webView.getUrl().contains("www.google")) {
            searchTitleUpdater.fragment.saveButton.setEnabled(true);
        }
    }
}
