/*
 * Passes a NestedScrollingWebView's page events on to the view's callbacks field: page start, page
 * finish, main-frame load errors, HTTP auth requests and URL navigation. Most handlers log and
 * stop when callbacks is null. On page start it drops the shared PageData singleton if the URL
 * differs from the last recorded one. It then injects the view's DOM load script when the JS
 * interface is enabled. A cleartext error on an http page reloads the same URL over https before
 * the load error is reported.
 */
package com.tallatia.tallatia.common.customviews.bublupweb;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.browser.js.PageData;
import util.AppUtils;

import logging.Logger2;

public final class BrowserWebViewClient extends WebViewClient
{
    /**
     * Uses NestedScrollingWebView's name, so lines from this client log under the view's tag.
     */
    private final static String LOG_TAG = NestedScrollingWebView.class.getCanonicalName();
    public final NestedScrollingWebView webView;

    public BrowserWebViewClient(NestedScrollingWebView webView)
    {
        this.webView = webView;
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        // Writes cookies set by the finished page to persistent storage before callbacks run.
        CookieManager.getInstance().flush();

        if (this.webView.callbacks == null)
        {
            Logger2.logError(LOG_TAG, "web view call back listener is null");
            return;
        }

        view.getTitle();

        this.webView.callbacks.onPageFinished(url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        PageData pageData = PageData.getInstance();

        String lastVisitedUrl = pageData.url;

        // Reloading the same URL, in any letter case, keeps the gathered page data. A null last
        // URL also keeps it, because nothing has been recorded yet.
        if (lastVisitedUrl != null && !lastVisitedUrl.equalsIgnoreCase(url))
        {
            PageData.instance = null;
        }

        if (this.webView.callbacks == null)
        {
            Logger2.logError(LOG_TAG, "WebViewCallbacksListener is null");
            return;
        }

        // The script is injected only when callbacks exist, and always before callbacks hear of
        // the start.
        if (this.webView.jsInterfaceEnabled)
        {
            this.webView.evaluateJavascript(this.webView.fileDomLoadScript, null);
        }

        this.webView.callbacks.onPageStarted(url);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
        super.onReceivedError(view, request, error);

        // Failed subresources such as images or scripts are ignored; only main-frame failures
        // reach callbacks.
        if (!request.isForMainFrame())
        {
            return;
        }

        if (this.webView.callbacks == null)
        {
            Logger2.logError(LOG_TAG, "WebViewCallbacksListener is null");
            return;
        }

        if (error.getDescription().toString().contains("ERR_CLEARTEXT_NOT_PERMITTED"))
        {
            Uri uri = Uri.parse(this.webView.getUrl());
            String scheme = uri.getScheme();

            if (AppUtils.isNotBlank(scheme) && scheme.equals("http"))
            {
                this.webView.loadUrl(this.webView.getUrl().replaceFirst(scheme, "https"));
            }
        }

        this.webView.callbacks.onLoadError();
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)
    {
        NestedScrollingWebView.WebViewCallbacks webViewCallbacks = this.webView.callbacks;

        // Unlike the other handlers, a null callbacks is not logged here.
        if (webViewCallbacks != null)
        {
            webViewCallbacks.onHttpAuthRequest(view, handler);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // The Instagram login page is never loaded in this view
        if (url.startsWith("https://www.instagram.com/accounts/login/"))
        {
            // Returning true cancels the navigation.
            return true;
        }

        if (this.webView.callbacks == null)
        {
            Logger2.logError(LOG_TAG, "WebViewCallbacksListener is null");
            // With no callbacks, every navigation other than the one above is cancelled instead of
            // being left to the WebView.
            return true;
        }

        // The callbacks decide: true cancels the load, false lets the WebView load the URL.
        return this.webView.callbacks.shouldOverrideUrl(url);
    }
}
