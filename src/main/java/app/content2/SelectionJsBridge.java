/*
 * Exposes three methods to JavaScript in a WebView through @JavascriptInterface. Each forwards its
 * string unchanged to an abstract notify method that subclasses implement. The WebView calls these
 * methods on its own background thread, so subclasses must move any UI work to the main thread.
 */
package app.content2;

import android.webkit.JavascriptInterface;

public abstract class SelectionJsBridge
{
    @JavascriptInterface
    public void setCursorCoordinates(String text)
    {
        notifyCursorCoordinates(text);
    }

    @JavascriptInterface
    public void getSelectedText(String text)
    {
        notifySelectedText(text);
    }

    @JavascriptInterface
    public void setSelectedState(String text)
    {
        notifySelectedState(text);
    }

    public abstract void notifyCursorCoordinates(String text);
    public abstract void notifySelectedText(String text);
    public abstract void notifySelectedState(String text);
}
