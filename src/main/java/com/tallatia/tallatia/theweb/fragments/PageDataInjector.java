/*
 * Injects the page-data scripts into the fragment's web view after a page becomes ready. The
 * queue, event-queue and page-data scripts are each prefixed with JS_PREFIX_KEY. The URL fetcher
 * script is sent without a prefix, and a set-client call follows. All of these are posted in this
 * order through dispatchOnUiThread. The basic page-data tag is then evaluated directly on the web
 * view, with no result callback.
 */
package com.tallatia.tallatia.theweb.fragments;

import webdata.JsTag;

/**
 * {@link Runnable} that dispatches the JS scripts for web injection.
 */
public final class PageDataInjector implements Runnable {
    public final SearchTitleUpdater searchTitleUpdater;

    public PageDataInjector(SearchTitleUpdater searchTitleUpdater) {
        this.searchTitleUpdater = searchTitleUpdater;
    }

    @Override
    public void run() {
        TallatiaWebFragment.dispatchOnUiThread(searchTitleUpdater.fragment,
                JsTag.JS_PREFIX_KEY.getTag() + searchTitleUpdater.fragment.jsQueueScript);
        TallatiaWebFragment.dispatchOnUiThread(searchTitleUpdater.fragment,
                JsTag.JS_PREFIX_KEY.getTag() + searchTitleUpdater.fragment.jsEventQueueScript);
        TallatiaWebFragment.dispatchOnUiThread(searchTitleUpdater.fragment,
                JsTag.JS_PREFIX_KEY.getTag() + searchTitleUpdater.fragment.jsPageDataScript);
        TallatiaWebFragment.dispatchOnUiThread(searchTitleUpdater.fragment,
                searchTitleUpdater.fragment.jsUrlFetcherScript);
        TallatiaWebFragment.dispatchOnUiThread(searchTitleUpdater.fragment,
                JsTag.JS_PREFIX_KEY.getTag()
                        + JsTag.JS_PAGE_DATA_SET_CLIENT.getTag());
        searchTitleUpdater.fragment.webView
                .evaluateJavascript(JsTag.JS_PREFIX_KEY.getTag()
                                + JsTag.JS_BASIC_PAGE_DATA.getTag(),
                        null);
    }
}
