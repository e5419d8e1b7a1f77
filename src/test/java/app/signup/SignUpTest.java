package app.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.authentication.LoginTest.idle;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonParser;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import app.authentication.AuthenticationFragment;
import app.alerts2.TallatiaErrorDialog;

/** Sign up by e-mail from the signed-out start, as a user taps through it. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /** From the start: opens the e-mail fields, fills and submits them, idles until the request is answered. */
    static SignUpFragment signUp(String first, String last, String email) throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(AuthenticationFragment.class, StartTest.shownScreen(activity));
        SignUpFragment signUp = (SignUpFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.my_content_frame_layout).getChildFragmentManager()
                .findFragmentById(R.id.fragment_authentication_layout);
        View view = signUp.requireView();
        view.findViewById(R.id.authentication_sign_up_with_email).performClick();
        ((EditText) view.findViewById(R.id.fragment_sign_up_first_name_edit_text)).setText(first);
        ((EditText) view.findViewById(R.id.fragment_sign_up_last_name_edit_text)).setText(last);
        ((EditText) view.findViewById(R.id.fragment_sign_up_email_edit_text)).setText(email);
        view.findViewById(R.id.fragment_sign_up_sign_up_button).performClick();
        for (int i = 0; i < 4 || (i < 200 && signUp.progressDialog.isShowing()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return signUp;
    }

    /** The server's answer to a sign-in with this e-mail: 404 while it holds no such account. */
    public static int signInStatus(String email) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(StartTest.server.url() + "api/v1/sessions").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("email=" + email + "&password=Pass-word-3").getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode();
    }

    /** A valid sign-up creates the account (no password until the e-mail is verified) and opens the verify-e-mail screen. */
    @Test
    public void signUpCreatesAccountAndAsksToVerifyEmail() throws Exception {
        SignUpFragment signUp = signUp("Cy", "Moss", "cy@example.com");
        TextView prompt = signUp.getChildFragmentManager().findFragmentByTag(VerifyEmailFragment.class.getName())
                .requireView().findViewById(R.id.fragment_verify_email_prompt_text);
        assertTrue(prompt.getText().toString().contains("cy@example.com"));
        assertEquals(401, signInStatus("cy@example.com"));
    }

    /** An e-mail the form's check refuses is not sent (its field's warning mark the size of the names' check marks): no account, no verify screen. */
    @Test
    public void invalidEmailIsNotSent() throws Exception {
        SignUpFragment signUp = signUp("Di", "Park", "di@example");
        assertEquals(signUp.binding.form.lastNameInput.getCompoundDrawablesRelative()[2].getBounds().height(),
                signUp.binding.form.emailInput.getCompoundDrawablesRelative()[2].getBounds().height());
        assertNull(signUp.getChildFragmentManager().findFragmentByTag(VerifyEmailFragment.class.getName()));
        assertEquals(404, signInStatus("di@example"));
    }

    /** An e-mail already signed up is refused by the server and the screen shows its message in an error dialog. */
    @Test
    public void takenEmailShowsServerError() throws Exception {
        StartTest.server.addAccount("ed@example.com", "Pass-word-4", "Ed", "Hall");
        SignUpFragment signUp = signUp("Ed", "Other", "ed@example.com");
        TallatiaErrorDialog dialog = (TallatiaErrorDialog) signUp.getChildFragmentManager()
                .findFragmentByTag(TallatiaErrorDialog.class.getName());
        assertEquals("An account with this email already exists.", dialog.binding.message.getText().toString());
    }

    /** The start opened by a referral link: the sign-up screen, once the link's code is checked. */
    static SignUpFragment referred(String link) throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        StartTest.shownScreen(activity);
        idle();
        return (SignUpFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)
                .getChildFragmentManager().findFragmentById(R.id.fragment_authentication_layout);
    }

    /** A friend opens an account's referral link: its code is checked and sign-up shows who invited them. */
    @Test
    public void referralLinkShowsInvitation() throws Exception {
        StartTest.server.addAccount("fay@example.com", "Pass-word-5", "Fay", "Lund");
        HttpURLConnection status = (HttpURLConnection) new URL(StartTest.server.url() + "api/v1/referrals").openConnection();
        status.setRequestProperty("Authorization", "Token " + StartTest.server.openSession("fay@example.com"));
        String link = JsonParser.parseReader(new InputStreamReader(status.getInputStream())).getAsJsonObject().get("referral_link").getAsString();
        SignUpFragment signUp = referred(link);
        assertTrue(signUp.binding.confirmationLayout.getRoot().isShown());
        assertEquals(signUp.getString(R.string.label_fragment_sign_up_reward_text) + " Fay Lund invited you.",
                signUp.binding.confirmationLayout.confirmationMessage.getText().toString());
    }

    /** A referral link whose code no account owns: sign-up shows the server's error above its buttons. */
    @Test
    public void unknownReferralCodeShowsError() throws Exception {
        SignUpFragment signUp = referred("https://tallatia.example/join/nosuchcd");
        assertTrue(signUp.binding.errorLayout.getRoot().isShown());
        assertEquals("This referral link is not valid.", signUp.binding.errorLayout.errorText.getText().toString());
    }
}
