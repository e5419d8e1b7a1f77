/*
 * Checks that the browser's address bar offers completions fetched from a suggestion endpoint
 * aimed at the test server. The class rule starts that server once for the class, and the Compose
 * rule gives openBrowser an empty Compose host to open the browser in. The test seeds two
 * searches, types a prefix and waits until the bar's adapter holds only the matching one.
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

/** The in-app browser's address bar typeahead (opened from the menu tab); its search engine is the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebTypeaheadTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** Typing in the address bar offers the search engine's completions of the text (its host is the stand-in). */
    @Test
    public void addressBarOffersSearchCompletions() throws Exception {
        // Aims suggestion lookups at the test server; it is set before the browser is opened.
        System.setProperty("tallatia.suggest_url", StartTest.server.url());
        // Only one of the two seeded searches contains "apple", so a count of 1 shows the list is
        // filtered by the typed text rather than returned whole.
        WebRoutes.of(StartTest.server).searches.add("apple pie recipe");
        WebRoutes.of(StartTest.server).searches.add("banana bread");
        try {
            WebBrowserFragment web = openBrowser(compose, signedIn("typeahead@example.com"));
            web.addressBarEditText.setText("apple");
            // Polled, since the completions reach the adapter asynchronously after the text
            // changes.
            waitFor(() -> web.addressBarEditText.getAdapter().getCount() == 1);
            assertEquals("apple pie recipe", web.addressBarEditText.getAdapter().getItem(0));
        } finally {
            // Cleared in finally, so a failed assertion cannot leave the property set for later
            // tests in the same JVM.
            System.clearProperty("tallatia.suggest_url");
        }
    }
}
