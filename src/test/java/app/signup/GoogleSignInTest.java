package app.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;
import app.alerts2.GenericAlertDialogFragment;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.tallatia.tallatia.R;
import app.authentication.LoginFragment;
import app.authentication.LoginTest;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import java.util.HashSet;
import mystuff.observers.MyStuffFragment;
import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Google sign-in from the signed-out start; the test acts as Google's account picker and token service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoogleSignInTest.GoogleTokens.class)
public class GoogleSignInTest {
    /** Google's token service (GoogleAuthUtil.getToken), which can't be reached here: an account's token is "google-" + e-mail. */
    @Implements(GoogleAuthUtil.class)
    public static class GoogleTokens {
        @Implementation
        public static String getToken(Context context, Account account, String scope) {
            return "google-" + account.name;
        }
    }

    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /** From the start, taps the Google button of the sign-up (or, after its "sign in" link, login) screen and picks the account. */
    static FragmentManager pickGoogleAccount(HomeActivity activity, boolean loginScreen, String email) throws Exception {
        StartTest.shownScreen(activity);
        FragmentManager children = activity.getSupportFragmentManager()
                .findFragmentById(R.id.my_content_frame_layout).getChildFragmentManager();
        if (loginScreen) click(children.findFragmentById(R.id.fragment_authentication_layout), R.id.fragment_sign_up_sign_in);
        if (loginScreen) assertEquals(LoginFragment.class, children.findFragmentById(R.id.fragment_authentication_layout).getClass());
        click(children.findFragmentById(R.id.fragment_authentication_layout), R.id.authentication_social_buttons_google_button);
        Intent picked = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa("1", null, email,
                "Dee Park", "Dee", "Park", null, Long.MAX_VALUE, "1", new HashSet<>()));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        click(null, 0);
        return children;
    }

    /** Clicks a view of the fragment (none: only idles), then idles the main looper for a second. */
    static void click(Fragment fragment, int id) throws InterruptedException {
        if (fragment != null) fragment.requireView().findViewById(id).performClick();
        LoginTest.idle();
    }

    /** Sign-up screen, account known to the server: its "account already exists" prompt's sign-in opens My Stuff. */
    @Test
    public void signUpScreenKnownAccountSignsInToMyStuff() throws Exception {
        StartTest.server.addAccount("dee@example.com", "pass-word-4", "Dee", "Park");
        StartTest.server.addProviderToken("google", "google-dee@example.com", "dee@example.com");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment signUp = pickGoogleAccount(activity, false, "dee@example.com").findFragmentById(R.id.fragment_authentication_layout);
        GenericAlertDialogFragment prompt = (GenericAlertDialogFragment) signUp.getChildFragmentManager()
                .findFragmentByTag(GenericAlertDialogFragment.class.getName());
        assertFalse(prompt.binding.detailsToggle.isShown() || prompt.binding.reportButton.isShown()); // no empty gap or blank button
        prompt.binding.positiveButton.performClick();
        click(null, 0);
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(activity));
        Tallatia app = ApplicationProvider.getApplicationContext();
        assertEquals("dee@example.com", app.appComponent.sessionStoreProvider.get().getUser().getEmail());
    }

    /** Login screen, unknown account ("no_account"): the account-not-found sheet's sign-up creates it and opens My Stuff. */
    @Test
    public void unknownAccountSignsUpFromAccountNotFound() throws Exception {
        StartTest.server.addProviderToken("google", "google-eve@example.com", "eve@example.com");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentManager children = pickGoogleAccount(activity, true, "eve@example.com");
        click(children.findFragmentByTag(AccountNotFoundFragment.class.getName()), R.id.fragment_account_not_found_sign_in_button);
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(activity));
        Tallatia app = ApplicationProvider.getApplicationContext();
        assertEquals("eve@example.com", app.appComponent.sessionStoreProvider.get().getUser().getEmail());
        assertEquals(401, SignUpTest.signInStatus("eve@example.com"));  // the account now exists (no password)
    }
}
