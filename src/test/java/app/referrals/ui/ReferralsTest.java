/*
 * Checks the referral rewards screen end to end. A referral from one account to another is
 * recorded on the server, the referrer's My info screen is opened through Compose, and its Rewards
 * row loads ReferralsFragment2 into the details frame. The test waits for the data-bound counts
 * and message, then taps the invite button and checks the ReferralsFragment it adds by tag.
 */
package app.referrals.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
import server.GrowthRoutes;

/** Referrals, from the menu tab: My info, Rewards; the screen shows what the account's referrals earned. */
@RunWith(RobolectricTestRunner.class)
public class ReferralsTest {
    /**
     * Class-wide rule, so every test here shares the server that StartTest.serverRule builds and
     * reaches it through StartTest.server.
     */
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /**
     * The compose rule starts no activity of its own; openMyInfo and tap drive the screen through
     * it.
     */
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Test
    public void showsTheFriendsWhoJoinedAndTheirReward() throws Exception {
        // Adds the friend as an account of its own. With the referral on the next line, the
        // referrer has exactly one friend who joined, which is the "1 friend" the count text shows
        // below.
        StartTest.server.addAccount("friend@example.com", "pass-word-2", "Bea", "Costa");
        GrowthRoutes.of(StartTest.server).referred("referrer@example.com", "friend@example.com");
        MyInfoScreenFragment myInfo = MyInfoScreenTest.openMyInfo(compose, "referrer@example.com");
        MyInfoScreenTest.tap(compose, myInfo.getString(R.string.menu_rewards_referrals));

        // The Rewards row puts its screen in the details frame, so the fragment is looked up by
        // container id, not by tag.
        ReferralsFragment2 referrals = (ReferralsFragment2) myInfo.getChildFragmentManager()
                .findFragmentById(R.id.fragment_my_info_details_frame_layout);
        // The counts are filled in after the screen loads, so the test polls until the count view
        // is visible before it reads any text from it.
        MyBrandsTest.await(() -> referrals.binding.mboundView4.getVisibility() == View.VISIBLE);
        assertEquals("1 friend joined", referrals.binding.mboundView4.getText().toString());
        assertEquals("+1 GB storage earned", referrals.binding.mboundView6.getText().toString());
        assertEquals(View.GONE, referrals.binding.mboundView3.getVisibility()); // no "no rewards yet"
        // The message text is filled in separately from the counts, so it needs its own wait
        // before its words are checked.
        MyBrandsTest.await(() -> referrals.binding.fragmentReferralsMessage.getText().length() > 0);
        assertTrue(referrals.binding.fragmentReferralsMessage.getText().toString().startsWith("Invite friends"));

        // Invite friends opens the referral link over the screen: its toolbar names it and shows the back its click runs.
        referrals.binding.mboundView7.performClick();
        // The link screen is added by tag some time after the click, so the test polls until the
        // lookup finds it before casting.
        MyBrandsTest.await(() -> myInfo.getChildFragmentManager().findFragmentByTag(ReferralsFragment.class.getName()) != null);
        ReferralsFragment link = (ReferralsFragment) myInfo.getChildFragmentManager().findFragmentByTag(ReferralsFragment.class.getName());
        assertEquals("Invite friends", link.binding.toolbar.getTitle().toString());
        // A navigation icon on the toolbar is what shows the back action that the existing comment
        // refers to.
        assertNotNull(link.binding.toolbar.getNavigationIcon());
        // Its summary line has words, and Share keeps clear of the screen's edge.
        assertEquals("You both get extra space when they join.", link.binding.titleText.getText().toString());
        assertTrue(link.binding.actionText.getPaddingEnd() > 0);
    }
}
