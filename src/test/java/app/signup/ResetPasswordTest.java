/*
 * Robolectric tests of password reset against the shared test server. One test fails a login,
 * follows "forgot password", submits the e-mail and checks that the server now holds a reset token
 * for it. The other plants a token, starts the app from the reset link, and checks that save stays
 * disabled for refused or mismatched passwords, and that a saved password replaces the old one.
 * signIn() checks that result with raw HTTP POSTs, and authScreen() always returns whichever auth
 * screen is currently on top.
 */
package app.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.authentication.LoginTest.idle;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import util.AppUtils;
import app.authentication.AuthenticationFragment;
import app.authentication.LoginTest;

/** Forgot password from the login screen, then a new password set through the e-mailed reset link. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /** The screen shown inside the authentication screen: login, or forgot/reset password over it. */
    static Fragment authScreen(HomeActivity activity) {
        // The forgot and reset screens are placed in the login frame over the authentication
        // layout, so that frame is tried first, with a fallback to the layout underneath.
        FragmentManager screens = activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)
                .getChildFragmentManager();
        Fragment over = screens.findFragmentById(R.id.fragment_login_frame_layout);
        return over != null ? over : screens.findFragmentById(R.id.fragment_authentication_layout);
    }

    /** After a failed sign-in, login's "forgot password" (its title in the bold face) takes the e-mail and has the server send a reset token. */
    @Test
    public void forgotPasswordRequestsResetEmail() throws Exception {
        StartTest.server.addAccount("di@example.com", "Old-pass-1", "Di", "Ng");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A wrong password, so the login fails with invalid_credentials and the forgot-password
        // link is reachable.
        FragmentManager screens = LoginTest.logIn(activity, "di@example.com", "Guess-pass-1");
        assertEquals("invalid_credentials", LoginTest.shownError(activity, screens).getErrorCode());
        // Nothing is in the login frame yet, so authScreen() returns the login screen itself.
        authScreen(activity).requireView().findViewById(R.id.login_bottom_layout_forgot_password_text_view).performClick();
        idle();
        // After idling, the forgot screen sits in the login frame, so the same call now returns
        // it.
        ForgotPasswordFragment forgot = (ForgotPasswordFragment) authScreen(activity);
        assertEquals(AppUtils.getTypeface(activity.getString(R.string.roboto_bold)), forgot.binding.titleText.getTypeface());
        ((EditText) forgot.requireView().findViewById(R.id.fragment_forgot_password_email_edit_text)).setText("di@example.com");
        forgot.binding.submitButton.performClick();
        idle();
        assertTrue(forgot.binding.emailSentInclude.root.isShown());
        // The token is checked only on the server's side; no e-mail is read.
        assertTrue(StartTest.server.resetTokens.containsKey("di@example.com"));
    }

    /** The reset link's screen keeps save off for passwords PasswordValidator refuses; a valid one is saved and signs in. */
    @Test
    public void resetLinkSetsValidPassword() throws Exception {
        StartTest.server.addAccount("ed@example.com", "Old-pass-1", "Ed", "Ro");
        // The planted token is the one in the link below, so the reset applies to ed's account.
        StartTest.server.resetTokens.put("ed@example.com", "tok42");
        Uri link = Uri.parse("https://www.tallatia.com/forgot_password/tok42");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        assertEquals(AuthenticationFragment.class, StartTest.shownScreen(activity));
        ResetPasswordFragment reset = (ResetPasswordFragment) authScreen(activity);
        MenuItem save = reset.binding.toolbar.getMenu().findItem(R.id.action_save);
        // Each weak value is typed into both fields, so a disabled save comes from the validator,
        // not from a mismatch. Setting the confirmation again afterwards checks that save stays
        // off whichever field was set last.
        for (String weak : new String[] {"Ab-1xyz", "Abc-defgh", "abc-defg1", "ABC-DEFG1"}) {
            reset.binding.nameInput.setText(weak); // the confirmation first, then the new password
            reset.binding.phoneInput.setText(weak);
            assertFalse(weak, save.isEnabled());
            reset.binding.nameInput.setText(weak);
            assertFalse(weak, save.isEnabled());
        }
        reset.binding.phoneInput.setText("New-pass-2");
        reset.binding.nameInput.setText("New-pass-3");
        // Both values are valid, but they differ, so save must stay disabled until they match.
        assertFalse(save.isEnabled());
        reset.binding.nameInput.setText("New-pass-2");
        assertTrue(save.isEnabled());
        // Runs the save item's action as a tap on the toolbar menu would.
        reset.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        idle();
        assertEquals(activity.getString(R.string.label_fragment_reset_password_password_reset), ShadowToast.getTextOfLatestToast());
        // The new password signs in with 200 and the old one gets 401, so the reset replaced it.
        assertEquals(200, signIn("ed@example.com", "New-pass-2"));
        assertEquals(401, signIn("ed@example.com", "Old-pass-1"));
    }

    /** The HTTP status of POST api/v1/sessions with this e-mail and password. */
    public static int signIn(String email, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(StartTest.server.url() + "api/v1/sessions").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Writing the form body to the output stream sends the request; getResponseCode() then
        // waits for the reply and returns only its status, with no body read.
        connection.getOutputStream().write(("email=" + email + "&password=" + password).getBytes());
        return connection.getResponseCode();
    }
}
