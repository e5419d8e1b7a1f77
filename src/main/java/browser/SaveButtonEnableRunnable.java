package browser;

/**
 * Enables the save button unless the page has finished loading or is a Google page.
 */
public final class SaveButtonEnableRunnable implements Runnable {

    public final PageLoadRunnable pageLoad;

    public SaveButtonEnableRunnable(PageLoadRunnable pageLoad) {
        this.pageLoad = pageLoad;
    }

    @Override
    public final void run() {
        PageLoadRunnable pageLoad = this.pageLoad;
        WebBrowserFragment browser = pageLoad.browser;
        // Runs 5 s after the load. Once onPageFinished has set searchInProgress, the button is
        // left as it is.
        if (!browser.searchInProgress && browser.webView.getUrl() != null && !browser.webView.getUrl().contains("www.google")) {
            pageLoad.browser.saveButton.setEnabled(true);
        }
    }
}
