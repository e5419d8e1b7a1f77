/*
 * Runs on the UI thread when a page reports ready. It ignores an empty URL, a web view with no
 * URL, and an about:blank page reported while the web view is also on about:blank. Otherwise it
 * updates the title, unless the fragment asked to skip one load. In every case that is not
 * ignored, it schedules PageDataInjector after 1 s and SaveButtonEnabler after 5 s on a new
 * Handler.
 */
package com.tallatia.tallatia.theweb.fragments;

import android.os.Handler;

import common.AppUtils;

import webui.TitleUpdateTask;

/**
 * {@link Runnable} posted from onPageReady that updates the page title and schedules the page data
 * injection and the save button check.
 */
public final class SearchTitleUpdater implements Runnable {
    public final String url;
    public final String title;
    public final TallatiaWebFragment fragment;

    public SearchTitleUpdater(TallatiaWebFragment fragment, String url, String title) {
        this.fragment = fragment;
        this.url = url;
        this.title = title;
    }

    @Override
    public void run() {
        if (AppUtils.isEmptyText(url)) return;
        if (AppUtils.isEmptyText(fragment.webView.getUrl())
                || (url.equalsIgnoreCase("about:blank")
                && fragment.webView.getUrl().equalsIgnoreCase("about:blank")))
            return;
        if (fragment.skipNextLoad) {
            fragment.skipNextLoad = false;
        } else {
            fragment.activity.runOnUiThread(new TitleUpdateTask(fragment, title, url));
        }
        new Handler().postDelayed(new PageDataInjector(this), 1000L);
        new Handler().postDelayed(new SaveButtonEnabler(this), 5000L);
    }
}
