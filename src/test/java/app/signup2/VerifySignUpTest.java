package app.signup2;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollTo;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static app.authentication.LoginTest.idle;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;
import com.google.gson.Gson;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import app.alerts2.TallatiaErrorDialog;
import app.authentication.LoginFragment;
import app.models.User;
import app.signup.VerifyEmailFragment;
import mystuff.observers.MyStuffFragment;

/** After an e-mail sign-up: the verify-e-mail screen, the e-mailed sign-up link, and setting a first password. */
@RunWith(RobolectricTestRunner.class)
public class VerifySignUpTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** The screen shown inside the start's authentication screen (sign-up or login). */
    static Fragment authScreen(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)
                .getChildFragmentManager().findFragmentById(R.id.fragment_authentication_layout);
    }

    /** Signs an account up by e-mail as the app's sign-up posts it (no password); returns the server's user record. */
    static User postSignUp(String email) throws Exception {
        Request signUp = new Request.Builder().url(StartTest.server.url() + "api/v1/users")
                .post(RequestBody.create(("email=" + email + "&first_name=Hal").getBytes())).build();
        try (Response response = new OkHttpClient().newCall(signUp).execute()) {
            return new Gson().fromJson(response.body().string(), User.class);
        }
    }

    /** After an e-mail sign-up from the start, the verify-e-mail screen's resend has a new code sent and says so; "return to sign in" closes it. */
    @Test
    public void verifyEmailResendsAndCloses() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartTest.shownScreen(activity);
        View form = authScreen(activity).requireView();
        form.findViewById(R.id.authentication_sign_up_with_email).performClick();
        ((EditText) form.findViewById(R.id.fragment_sign_up_first_name_edit_text)).setText("Gus");
        ((EditText) form.findViewById(R.id.fragment_sign_up_last_name_edit_text)).setText("Ray");
        ((EditText) form.findViewById(R.id.fragment_sign_up_email_edit_text)).setText("gus@example.com");
        form.findViewById(R.id.fragment_sign_up_sign_up_button).performClick();
        idle();
        Fragment verify = authScreen(activity).getChildFragmentManager().findFragmentByTag(VerifyEmailFragment.class.getName());
        String code = StartTest.server.signUpCodes.get("gus@example.com");
        verify.requireView().findViewById(R.id.fragment_verify_email_resend_button).performClick();
        idle();
        assertEquals(activity.getString(R.string.label_fragment_verify_email_verification_email_sent), ShadowToast.getTextOfLatestToast());
        assertNotEquals(code, StartTest.server.signUpCodes.get("gus@example.com"));
        verify.requireView().findViewById(R.id.fragment_verify_email_return_to_sign_in).performClick();
        idle();
        assertFalse(verify.isAdded());
    }

    /** The start opened by the link users/CODE/verify_email: the new password is entered twice and submitted. */
    static VerifySignUpFragment submitLink(String code, String password) throws Exception {
        Uri link = Uri.parse("https://www.tallatia.com/users/" + code + "/verify_email");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        StartTest.shownScreen(activity);
        VerifySignUpFragment verify = (VerifySignUpFragment) authScreen(activity).getChildFragmentManager()
                .findFragmentByTag(VerifySignUpFragment.class.getName());
        verify.binding.headerBinding.codeEditText.setText(password);
        verify.binding.headerBinding.confirmEditText.setText(password);
        verify.binding.headerBinding.submitButton.performClick();
        idle();
        return verify;
    }

    /** The dialog a screen shows over itself (its error or done message). */
    static TallatiaErrorDialog dialog(Fragment screen) {
        return (TallatiaErrorDialog) screen.getChildFragmentManager().findFragmentByTag(TallatiaErrorDialog.class.getName());
    }

    /** The sign-up code's link sets the password and verifies the account: done is confirmed, then login signs in to My Stuff. */
    @Test
    public void rightCodeVerifiesAccount() throws Exception {
        postSignUp("hal@example.com");
        VerifySignUpFragment verify = submitLink(StartTest.server.signUpCodes.get("hal@example.com"), "New-pass-7");
        HomeActivity activity = (HomeActivity) verify.requireActivity();
        assertEquals(activity.getString(R.string.fragment_sign_up_account_successfully_created), dialog(verify).binding.message.getText().toString());
        assertTrue(verify.progressDialog.findViewById(android.R.id.progress).isShown()); // the busy dialog behind it shows its spinner
        dialog(verify).binding.positiveButton.performClick();
        idle();
        View login = authScreen(activity).requireView();
        assertEquals(LoginFragment.class, authScreen(activity).getClass());
        ((EditText) login.findViewById(R.id.fragment_login_email_edit_text)).setText("hal@example.com");
        ((EditText) login.findViewById(R.id.fragment_login_password_edit_text)).setText("New-pass-7");
        login.findViewById(R.id.fragment_login_sign_in_button).performClick();
        idle();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(activity));
    }

    /** A link with a code the server never sent shows the server's error over the screen. */
    @Test
    public void wrongCodeShowsError() throws Exception {
        TallatiaErrorDialog error = dialog(submitLink("no-such-code", "New-pass-8"));
        assertEquals("This verification link is invalid or has expired.", error.binding.message.getText().toString());
        assertEquals(error.getString(R.string.fragment_alert_support_button_label), error.binding.reportButton.getText().toString());
    }

    /** A stored session without a password: account settings' "set password" row opens SetPasswordFragment, whose button has the password e-mail sent. */
    @Test
    public void passwordlessAccountAsksForPasswordEmail() throws Exception {
        User user = postSignUp("ivy@example.com");
        ((Tallatia) ApplicationProvider.getApplicationContext()).appComponent.sessionStoreProvider.get().createAccount(user).blockingGet();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(activity));
        activity.binding.bottomBar.feedTab.performClick();
        idle();
        performClick(onNodeWithText(compose, activity.getString(R.string.title_my_info), false, false, false));
        idle();
        performClick(onNodeWithText(compose, activity.getString(R.string.label_account), false, false, false));
        idle();
        performClick(performScrollTo(onNodeWithText(compose, activity.getString(R.string.label_settings_set_password), false, false, false)));
        idle();
        View button = activity.findViewById(R.id.set_password_button);
        button.performClick();
        idle();
        assertEquals(activity.getString(R.string.label_set_password_check_email),
                dialog(FragmentManager.findFragment(button)).binding.message.getText().toString());
        assertTrue(StartTest.server.resetTokens.containsKey("ivy@example.com"));
    }
}
