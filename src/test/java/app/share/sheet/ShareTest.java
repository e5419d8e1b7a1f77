/*
 * Opens the sharer's My info screen, taps its "Share this app" row, and inspects the next activity
 * that Robolectric's shadow recorded. That activity must be a chooser wrapping a plain-text send
 * of the referral link, and the share sheet must be gone from the child fragments.
 */
package app.share.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
import app.welvovan.ui.MyBrandsTest;

/** My info, "Share this app": the share sheet hands the account's referral link to Android's app chooser (ACTION_SEND, text). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Class-wide rule: every test shares one server, reached through StartTest.server.
     */
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /**
     * The compose rule has no activity of its own; openMyInfo uses it to open and drive the
     * screen.
     */
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Test
    public void shareThisAppHandsTheReferralLinkToThePickedApp() throws Exception {
        MyInfoScreenFragment myInfo = MyInfoScreenTest.openMyInfo(compose, "sharer@example.com");
        MyInfoScreenTest.tap(compose, myInfo.getString(R.string.label_share_this_app));
        // getNextStartedActivity returns null until the chooser has been started, so await polls
        // until it has one.
        Intent chooser = MyBrandsTest.await(() -> shadowOf(myInfo.requireActivity()).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent sits inside the chooser as EXTRA_INTENT; its action, text and type are
        // checked below.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // Only the prefix is checked, so any path after /join/ passes.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://tallatia.example/join/"));
        assertEquals("text/plain", sent.getType());
        assertNull(myInfo.getChildFragmentManager().findFragmentByTag(ShareFragment.class.getName())); // the sheet closed
    }
}
