/*
 * Robolectric tests drive the signed-in My info screen through Compose taps into the Account panel
 * and check which child fragment each row puts in the account frame. openAccountRow and panel are
 * shared helpers: the first walks from sign-in to an optional row tap, the second reads whatever
 * fragment the account frame currently holds, so a caller runs openAccountRow before panel. A
 * class-level rule shares one test server across the tests, and the password test signs in against
 * it afterwards to prove the change was stored there.
 */
package app.account.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.closeaccount.ui.CloseAccountFragment;
import app.profile2.ProfileAvatarTest;
import app.signup.ResetPasswordFragment;
import app.signup.ResetPasswordTest;
import app.webhistory.RecentWebHistoryFragment;
import app.myinfo.ui.MyInfoScreenFragment;
import app.myinfo.ui.MyInfoScreenTest;
import ui.previousemails.PreviousContactsFragment;
import velleno.VelleNoFragment;

/** My info's Account panel: its rows open their panels inside it. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {
    /**
     * As a ClassRule the server starts once for the class, so both tests' accounts live on the
     * same server; each test uses its own e-mail to keep them apart.
     */
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /**
     * The empty Compose rule attaches to the Compose content the activity later shows, which is
     * what lets MyInfoScreenTest.tap find rows by their text.
     */
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** Signed in: menu tab, My info, Account, then the Account row with this text; returns the Account screen. */
    public static AccountFragment openAccountRow(ComposeTestRule compose, String email, int row) throws Exception {
        MyInfoScreenFragment myInfo = MyInfoScreenTest.openMyInfo(compose, email);
        MyInfoScreenTest.tap(compose, myInfo.getString(R.string.label_account));
        // The Account screen is read from My info's details frame right after the tap, so a
        // ClassCastException here means another screen was shown there.
        AccountFragment account = (AccountFragment) myInfo.getChildFragmentManager()
                .findFragmentById(R.id.fragment_my_info_details_frame_layout);
        // A row of 0 skips the row tap, so the caller gets the Account screen without any panel
        // opened by this helper.
        if (row != 0) MyInfoScreenTest.tap(compose, myInfo.getString(row));
        return account;
    }

    /** The panel the Account screen shows. */
    public static Fragment panel(AccountFragment account) {
        // Returns null when the frame is empty; a test calling getClass on that result would then
        // throw.
        return account.getChildFragmentManager().findFragmentById(R.id.fragment_account_frame_layout);
    }

    @Test
    public void rowsOpenTheirPanels() throws Exception {
        AccountFragment account = openAccountRow(compose, "account@example.com", R.string.fragment_my_profile_previous_email_recipients);
        assertEquals(PreviousContactsFragment.class, panel(account).getClass());
        // Each tap replaces the panel in the same frame, which is why panel(account) is read again
        // after every tap instead of being kept.
        MyInfoScreenTest.tap(compose, account.getString(R.string.fragment_my_profile_export_account_title));
        assertEquals(VelleNoFragment.class, panel(account).getClass());
        MyInfoScreenTest.tap(compose, account.getString(R.string.fragment_my_profile_close_account));
        assertEquals(CloseAccountFragment.class, panel(account).getClass());
        MyInfoScreenTest.tap(compose, account.getString(R.string.label_web_history));
        // Web history: Clear All in its toolbar (it had no menu, so nothing cleared the history there)
        assertNotNull(((RecentWebHistoryFragment) panel(account)).binding.toolbar.getMenu().findItem(R.id.clear_history));
    }

    /** Change password: the current password and the new one twice; the server keeps the new one. */
    @Test
    public void changedPasswordIsKept() throws Exception {
        AccountFragment account = openAccountRow(compose, "newpass@example.com", R.string.label_settings_change_password);
        ResetPasswordFragment change = (ResetPasswordFragment) panel(account);
        change.binding.emailInput.setText("pass-word-1"); // the current password's field
        // The phone and name fields take the new password and its repeat, so both are set to the
        // same string.
        change.binding.phoneInput.setText("New-pass-2");
        change.binding.nameInput.setText("New-pass-2");
        // Save goes through the toolbar menu's item, as a tap on it would.
        change.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        // The change finishes asynchronously; waitFor polls until any toast appears, and the next
        // line checks that it is the success message and not an error.
        ProfileAvatarTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(account.getString(R.string.label_fragment_reset_password_password_updated), ShadowToast.getTextOfLatestToast());
        // A 200 from signing in with the new password shows the server stored it, not only that
        // the screen reported success.
        assertEquals(200, ResetPasswordTest.signIn("newpass@example.com", "New-pass-2"));
    }
}
