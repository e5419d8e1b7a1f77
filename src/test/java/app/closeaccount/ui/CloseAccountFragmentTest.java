/*
 * Opens the account screen's close-account row for a signed-in user and submits a wrong password,
 * then the right one, against the shared test server. The wrong try must leave the account open,
 * show an error dialog on the close panel and add no goodbye dialog to the account screen. The
 * right try must close the account on the server and add that goodbye dialog. Dismissing it must
 * bring the home activity's content frame to the authentication screen.
 */
package app.closeaccount.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.errors.ErrorResponse;
import app.account.ui2.AccountFragment;
import app.alerts2.TallatiaErrorDialog;
import app.account.ui2.AccountFragmentTest;
import app.authentication.AuthenticationFragment;
import app.authentication.LoginTest;
import server.AccountRoutes;

/** Account, Close account: the password step closes the account only with the right password. */
@RunWith(RobolectricTestRunner.class)
public class CloseAccountFragmentTest {
    /**
     * One test server serves the whole class.
     */
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /**
     * Lets openAccountRow find and tap Compose nodes on the account screen.
     */
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Test
    public void wrongPasswordKeepsTheAccountRightOneClosesIt() throws Exception {
        // Set up first, before any screen may ask WorkManager for its instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build()); // the sign-out's worker runs at once
        String email = "closing@example.com";
        AccountFragment account = AccountFragmentTest.openAccountRow(compose, email, R.string.fragment_my_profile_close_account);
        CloseAccountFragment close = (CloseAccountFragment) AccountFragmentTest.panel(account);
        // Kept now so the content frame can still be checked after sign-out, when the account
        // screen may have left.
        androidx.fragment.app.FragmentManager home = account.requireActivity().getSupportFragmentManager();
        assertEquals(View.VISIBLE, close.binding.contentArea.inputField.getVisibility()); // an account with a password: its field

        close.binding.contentArea.inputField.setText("not-my-password");
        close.binding.contentArea.submitButton.performClick();
        // Idled before the lookup: if the dialog weren't added yet, it would be null and
        // requireArguments would throw.
        LoginTest.idle();
        TallatiaErrorDialog dialog = (TallatiaErrorDialog) close.getChildFragmentManager()
                .findFragmentByTag(TallatiaErrorDialog.class.getName());
        ErrorResponse error = dialog.requireArguments().getParcelable("key_tallatia_error");
        assertEquals("The password is incorrect.", error.getFirstShownError().getProblem()); // the server's word, in the app's error dialog
        assertFalse(AccountRoutes.of(StartTest.server).isClosed(email));
        // No goodbye dialog means the close flow stopped at the error.
        assertNull(account.getChildFragmentManager().findFragmentByTag(GoodbyeDialogFragment.class.getName()));

        // The same field and button are used again, so the second submit runs from the state the
        // failed one left.
        close.binding.contentArea.inputField.setText("pass-word-1");
        close.binding.contentArea.submitButton.performClick();
        LoginTest.idle();
        assertTrue(AccountRoutes.of(StartTest.server).isClosed(email));
        GoodbyeDialogFragment goodbye = (GoodbyeDialogFragment) account.getChildFragmentManager()
                .findFragmentByTag(GoodbyeDialogFragment.class.getName());
        goodbye.dismiss(); // leaving the goodbye signs out
        // At most 20 idle rounds, stopping as soon as the frame holds the authentication screen.
        for (int i = 0; i < 20 && !(home.findFragmentById(R.id.my_content_frame_layout) instanceof AuthenticationFragment); i++) {
            LoginTest.idle();
        }
        // Fails if 20 rounds weren't enough for the sign-out to reach the authentication screen.
        assertEquals(AuthenticationFragment.class, home.findFragmentById(R.id.my_content_frame_layout).getClass());
    }
}
