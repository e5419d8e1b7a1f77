/*
 * Takes calls from page JavaScript, through the JavaScriptBridge base, and forwards each one to
 * the NestedScrollingWebView's callbacks. A call is logged and dropped when no callbacks are
 * registered. Several calls land on callbacks with other names: shareItem goes to onItemLoaded,
 * notifyPageDataExtracted to onPageReset, and notifyBasicPageData to onUrlChanged with only the
 * URL. shadeUserMatchedLinks works the other way: it builds a JSON payload from the shared
 * PageData token and the matched URLs, then loads a script call into the view. DOMLoaded clears
 * the view's history once, when interceptJsCalls is set.
 */
package com.tallatia.tallatia.common.customviews.bublupweb;

import android.content.Context;

import app.browser.js.JavaScriptBridge;
import app.browser.js.JsScriptKey;
import app.browser.js.PageData;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import app.models.User;

import logging.Logger2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebViewJsBridge extends JavaScriptBridge
{
    private static final String LOG_TAG = NestedScrollingWebView.class.getCanonicalName();
    public final NestedScrollingWebView webView;

    public WebViewJsBridge(NestedScrollingWebView webView, Context context)
    {
        super(context);
        this.webView = webView;
    }

    @Override
    public final void shouldHideControls(boolean hide)
    {
        // Reads the field once, so the null check and the call use the same listener.
        NestedScrollingWebView.WebViewCallbacks webViewCallbacks = this.webView.callbacks;

        if (webViewCallbacks == null)
        {
            Logger2.logError(LOG_TAG, "WebViewCallbacksListener is null");
            return;
        }

        webViewCallbacks.onFullScreenToggle(hide);
    }

    @Override
    public final void shareItem(MyStuffItem item)
    {
        NestedScrollingWebView.WebViewCallbacks webViewCallbacks = this.webView.callbacks;

        if (webViewCallbacks == null)
        {
            Logger2.logError(LOG_TAG, "WebViewCallbacksListener is null");
            return;
        }

        webViewCallbacks.onItemLoaded(item);
    }

    @Override
    public final void DOMLoaded(String title, String uri)
    {
        // interceptJsCalls is one-shot: the first DOMLoaded after it is set clears back/forward
        // history and resets the flag. Later loads keep their history.
        if (this.webView.interceptJsCalls)
        {
            this.webView.clearHistory();
            this.webView.interceptJsCalls = false;
        }

        // A missing listener is skipped here without logging, unlike the other bridge calls.
        if (this.webView.callbacks != null)
        {
            this.webView.callbacks.onResourceEvent(title, uri);
        }
    }

    @Override
    public final void notifyPageDataExtracted()
    {
        if (this.webView.callbacks == null)
        {
            Logger2.logError(LOG_TAG, "Web view call back listener is null");
            return;
        }

        this.webView.callbacks.onPageReset();
    }

    @Override
    public final void updatePageUrl(String descr, String url)
    {
        NestedScrollingWebView.WebViewCallbacks webViewCallbacks = this.webView.callbacks;

        if (webViewCallbacks == null)
        {
            Logger2.logError(LOG_TAG, "WebViewCallbacksListener is null");
            return;
        }

        this.webView.callbacks.onPageLoaded(descr, url);
    }

    @Override
    public final void updateAddressBar(String url)
    {
        NestedScrollingWebView.WebViewCallbacks webViewCallbacks = this.webView.callbacks;

        if (webViewCallbacks == null)
        {
            Logger2.logError(LOG_TAG, "WebViewCallbacksListener is null");
            return;
        }

        this.webView.callbacks.onAddressChanged(url);
    }

    @Override
    public final void notifyBasicPageData(String title, String descr, String image, String url, String site)
    {
        NestedScrollingWebView.WebViewCallbacks webViewCallbacks = this.webView.callbacks;

        if (webViewCallbacks == null)
        {
            Logger2.logError(LOG_TAG, "WebViewCallbacksListener is null");
            return;
        }

        // Only the URL reaches callbacks; title, descr, image and site are not passed on.
        this.webView.callbacks.onUrlChanged(url);
    }

    /**
     * Sends the user's matching URLs back to the page so it can act on them, tagged with the
     * current page token.
     */
    @Override
    public final void shadeUserMatchedLinks(List<String> similarUrl)
    {
        NestedScrollingWebView webView = this.webView;

        try
        {
            JSONArray jsonArray = new JSONArray();

            // An empty list still sends the call, with an empty matches array.
            for (String similar : similarUrl)
            {
                jsonArray.put(similar);
            }

            JSONObject jsObject = new JSONObject();
            jsObject.put("token", Integer.valueOf(PageData.getInstance().token));
            jsObject.put("matches", jsonArray);

            // The JSON object becomes the only argument of the script call named by the two tags,
            // and loadUrl runs that call in the page.
            String callJS = JsScriptKey.JS_PREFIX_KEY.getTag() + JsScriptKey.JS_SHADING_SHADE_URLS_KEY.getTag()
                    + "(" + jsObject.toString() + ");";

            webView.loadUrl(callJS);
        }
        catch (JSONException exception)
        {
            // A failure while building the payload is logged and nothing is sent to the page.
            Logger2.logError(LOG_TAG, "Exception caught while trying to create a JSON object" + exception.getMessage());
        }
        catch (NumberFormatException nfException)
        {
            Logger2.logError(LOG_TAG, "Exception caught while creating a JSON object " + nfException.getMessage());
        }
    }

    @Override
    public final User getUser()
    {
        NestedScrollingWebView.WebViewCallbacks webViewCallbacks = this.webView.callbacks;

        if (webViewCallbacks == null)
        {
            Logger2.logError(LOG_TAG, "WebViewCallbacksListener is null");
            return null;
        }

        // Returns whatever getPageState yields; it is null when no callbacks are registered.
        return webViewCallbacks.getPageState();
    }
}
