/*
 * Robolectric test of HTTP auth in the in-app browser, built on WebBrowserTest's helpers. It signs
 * in, opens the browser from the menu and loads an address. It then calls the WebView client's
 * HTTP auth callback directly, passing a handler that records whatever reaches proceed. After the
 * main looper is idled, the test finds the dialog by its tag, checks the website label, fills both
 * fields, taps OK and expects the recorded "user:password".
 */
package browser;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollToNode;
import static androidx.compose.ui.test.FiltersKt.hasScrollAction;
import static androidx.compose.ui.test.FiltersKt.hasText;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static androidx.compose.ui.test.SelectorsKt.onFirst;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.HttpAuthHandler;
import android.widget.TextView;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import menutab.MenuTabFragment;

/** HTTP auth in the in-app browser (opened from the menu); the test plays the page's part. */
@RunWith(RobolectricTestRunner.class)
public class WebAuthDialogTest {
    /**
     * A single server is shared by every test in the class.
     */
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /**
     * The rule launches no activity; signedIn supplies the screen the test drives.
     */
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** A site asking for HTTP auth: the browser asks for a user name and password and sends them to the page's handler. */
    @Test
    public void httpAuthAsksAndSendsCredentials() throws Exception {
        WebBrowserFragment web = WebBrowserTest.openBrowser(compose, WebBrowserTest.signedIn("auth@example.com"));
        WebBrowserTest.enter(web, "intranet.example/staff");
        // A one-element array lets the anonymous handler write the result, since a captured local
        // must be effectively final.
        String[] sent = new String[1];
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                sent[0] = username + ":" + password;
            }
        };
        // The host and realm are passed as the page would; the host is the one the dialog's label
        // must name.
        shadowOf(web.webView).getWebViewClient().onReceivedHttpAuthRequest(web.webView, handler, "intranet.example", "staff");
        // Idling lets the dialog's fragment transaction commit before the lookup below.
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog lives in the browser's child fragment manager under its class name as tag;
        // null there fails the next assertion.
        WebAuthDialog dialog = (WebAuthDialog) web.getChildFragmentManager().findFragmentByTag(WebAuthDialog.class.getName());
        assertNotNull(dialog);
        View form = dialog.getView();
        assertEquals(web.getString(R.string.web_auth_website_label, "intranet.example"),
                ((TextView) form.findViewById(R.id.auth_helper_website_label)).getText().toString());
        ((TextView) form.findViewById(R.id.auth_username_edit_text)).setText("ann");
        ((TextView) form.findViewById(R.id.auth_password_edit_text)).setText("s3cret");
        // OK hands the typed fields to the handler, so proceed receives "ann" and "s3cret", joined
        // as "ann:s3cret".
        form.findViewById(R.id.auth_ok_button).performClick();
        assertEquals("ann:s3cret", sent[0]);
    }

}
