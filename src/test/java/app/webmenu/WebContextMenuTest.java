package app.webmenu;

import static browser.WebBrowserTest.enter;
import static browser.WebBrowserTest.openBrowser;
import static browser.WebBrowserTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.tallatia.tallatia.StartTest;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import browser.WebBrowserFragment;

/** The menu of a long-pressed link in the in-app browser (opened from the menu tab); the test plays the page's part. */
@RunWith(RobolectricTestRunner.class)
public class WebContextMenuTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** A long press on a link of the page: its hit test names the link, and Android asks the web view's menu listener. */
    static WebContextMenuSheet longPress(WebBrowserFragment web, String link) {
        shadowOf(web.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
        web.onCreateContextMenu(null, web.webView, null);
        shadowOf(Looper.getMainLooper()).idle();
        return (WebContextMenuSheet) web.getChildFragmentManager().findFragmentByTag(WebContextMenuSheet.class.getName());
    }

    /** The link's menu copies the link, and opens it in the browser. */
    @Test
    public void longPressedLinkIsCopiedAndOpened() throws Exception {
        WebBrowserFragment web = openBrowser(compose, signedIn("menu@example.com"));
        enter(web, "example.com/recipes");

        longPress(web, "https://example.com/apple-pie").copyUrlView.performClick();
        ClipboardManager clipboard = (ClipboardManager) web.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/apple-pie", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        WebContextMenuSheet sheet = longPress(web, "https://example.com/apple-pie");
        sheet.openLinkView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/apple-pie", shadowOf(web.webView).getLastLoadedUrl());
        assertFalse(sheet.isAdded());
    }

    /** A long-pressed image whose source is neither a url nor a data uri (a relative url) opens no menu, and the page stays. */
    @Test
    public void longPressedRelativeImageOpensNoMenu() throws Exception {
        WebBrowserFragment web = openBrowser(compose, signedIn("imagemenu@example.com"));
        enter(web, "example.com/recipes");

        shadowOf(web.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "/images/apple-pie.jpg?size=2"));
        web.onCreateContextMenu(null, web.webView, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(web.getChildFragmentManager().findFragmentByTag(WebContextMenuSheet.class.getName()));
    }
}
