/*
 * Plays a page's full-screen video by calling the web view's chrome client directly, then checks
 * which views show. openBrowser and enter load a page, and onShowCustomView hands over a plain
 * View in place of the page's video. The fragment must attach that View under videoView and hide
 * the toolbar. onHideCustomView, followed by idling the main looper, must bring back the web view
 * and the toolbar.
 */
package browser;

import static browser.WebBrowserTest.enter;
import static browser.WebBrowserTest.openBrowser;
import static browser.WebBrowserTest.signedIn;
import static browser.WebBrowserTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.tallatia.tallatia.StartTest;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WebRoutes;

/** A page's video in the in-app browser (opened from the menu tab); the test plays the page's part. */
@RunWith(RobolectricTestRunner.class)
public class WebVideoTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** A page's video asking for full screen covers the page and hides the bars; its end brings them back. */
    @Test
    public void pageVideoPlaysFullScreen() throws Exception {
        WebBrowserFragment web = openBrowser(compose, signedIn("video@example.com"));
        enter(web, "m.youtube.com/watch?v=pie");
        // Robolectric's shadow web view exposes the chrome client the fragment installed, so the
        // test can fire its callbacks as a page would.
        WebChromeClient chrome = shadowOf(web.webView).getWebChromeClient();
        View video = new View(web.requireContext());
        // The exit callback is empty because the test leaves full screen through onHideCustomView
        // instead.
        chrome.onShowCustomView(video, () -> { });
        assertEquals(View.VISIBLE, web.videoView.getVisibility());
        // The parent check proves the video was added to the container, not just that the
        // container became visible.
        assertEquals(web.videoView, video.getParent());
        assertEquals(View.GONE, web.toolbar.getVisibility());

        chrome.onHideCustomView();
        // Runs the work queued on the main looper, so anything the fragment posts while restoring
        // its views has happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, web.webView.getVisibility());
        assertEquals(View.VISIBLE, web.toolbar.getVisibility());
    }
}
