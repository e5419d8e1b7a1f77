/*
 * Robolectric test that goes from the My info screen through Help and support to the support-site
 * row and checks that the in-app browser fragment opens on the support URL. MyInfoScreenTest
 * helpers open the screen and tap rows by their resource labels. The test then finds the fragment
 * by tag and reads its URL argument.
 */
package app.help;

import static org.junit.Assert.assertEquals;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.myinfo.ui.MyInfoScreenFragment;
import app.myinfo.ui.MyInfoScreenTest;
import browser.WebBrowserFragment;

/** Help, from the menu tab: My info, Help; a row opens its page in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class HelpMenuTest {
    /**
     * A JUnit class rule, so StartTest.serverRule() is set up once before every test in the class
     * and torn down after them.
     */
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /**
     * The empty compose rule launches no activity itself; it only reaches the Compose nodes of the
     * screen that openMyInfo brings up.
     */
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Test
    public void supportSiteRowOpensTheSupportPage() throws Exception {
        MyInfoScreenFragment myInfo = MyInfoScreenTest.openMyInfo(compose, "help@example.com");
        // The labels come from string resources, so the taps follow whatever the app's strings
        // are. The Help row must open before the support-site row can be tapped.
        MyInfoScreenTest.tap(compose, myInfo.getString(R.string.label_help_and_support));
        MyInfoScreenTest.tap(compose, myInfo.getString(R.string.label_support_site));

        // The browser fragment is tagged with its class name. If the row opened nothing, the
        // lookup is null and the next line fails.
        WebBrowserFragment page = (WebBrowserFragment) myInfo.requireActivity().getSupportFragmentManager()
                .findFragmentByTag(WebBrowserFragment.class.getName());
        // "INTENT_URL" is the argument key holding the page to load.
        assertEquals("https://www.vendor.example/support/", page.requireArguments().getString("INTENT_URL"));
    }
}
