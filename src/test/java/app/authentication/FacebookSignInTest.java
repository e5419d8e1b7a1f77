package app.authentication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import app.alerts2.GenericAlertDialogFragment;
import mystuff.observers.MyStuffFragment;

/** Facebook sign-in from the signed-out start; the test acts as Facebook's login screen and its Graph API. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FacebookSignInTest.GraphApi.class)
public class FacebookSignInTest {
    /** Facebook's Graph API, which can't be reached here: the SDK's connection to /me answers the profile of this e-mail. */
    @Implements(className = "com.facebook.GraphRequest$Companion", isInAndroidSdk = false)
    public static class GraphApi {
        static String email;

        @Implementation
        protected HttpURLConnection createConnection(URL url) throws IOException {
            if (!url.getPath().endsWith("/me")) throw new IOException("no network");
            byte[] profile = ("{\"id\":\"1\",\"name\":\"Fay Lund\",\"first_name\":\"Fay\",\"last_name\":\"Lund\",\"email\":\"" + email + "\"}").getBytes();
            return new HttpURLConnection(url) {
                { setRequestProperty("User-Agent", "FBAndroidSDK"); }
                public void connect() {}
                public void disconnect() {}
                public boolean usingProxy() { return false; }
                public int getResponseCode() { return 200; }
                public InputStream getInputStream() { return new ByteArrayInputStream(profile); }
            };
        }
    }

    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /** From the start: taps the Facebook button of the sign-up screen (or of the login screen); as Facebook's login screen, grants these permissions. */
    static Fragment facebookGrants(boolean loginScreen, String... permissions) throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(AuthenticationFragment.class, StartTest.shownScreen(activity));
        FragmentManager children = activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout).getChildFragmentManager();
        if (loginScreen) children.findFragmentById(R.id.fragment_authentication_layout).requireView().findViewById(R.id.fragment_sign_up_sign_in).performClick();
        LoginTest.idle();
        Fragment screen = children.findFragmentById(R.id.fragment_authentication_layout);
        screen.requireView().findViewById(R.id.authentication_social_buttons_facebook_login_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        LoginClient.Request request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-" + GraphApi.email, FacebookSdk.getApplicationId(), "1", Arrays.asList(permissions),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)));
        LoginTest.idle();
        return screen;
    }

    /** The login screen's Facebook button signs in the account the server knows for the Facebook token and shows My Stuff. */
    @Test
    public void loginScreenFacebookButtonOpensMyStuff() throws Exception {
        StartTest.server.addAccount(GraphApi.email = "fay@example.com", "pass-word-5", "Fay", "Lund");
        StartTest.server.addProviderToken("facebook", "fb-fay@example.com", "fay@example.com");
        Fragment login = facebookGrants(true, "email", "public_profile");
        assertEquals(MyStuffFragment.class, StartTest.shownScreen((HomeActivity) login.requireActivity()));
    }

    /** The sign-up screen's Facebook button, once its "create account" prompt is confirmed, creates the account and shows My Stuff. */
    @Test
    public void signUpScreenFacebookButtonOpensMyStuff() throws Exception {
        StartTest.server.addProviderToken("facebook", "fb-gus@example.com", GraphApi.email = "gus@example.com");
        Fragment signUp = facebookGrants(false, "email", "public_profile");
        ((GenericAlertDialogFragment) signUp.getChildFragmentManager()
                .findFragmentByTag(GenericAlertDialogFragment.class.getName())).binding.positiveButton.performClick();
        LoginTest.idle();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen((HomeActivity) signUp.requireActivity()));
        assertEquals(401, app.signup.SignUpTest.signInStatus("gus@example.com"));  // the account now exists (no password)
    }

    /** A Facebook login that denies the e-mail permission shows the sign-up screen's "no e-mail permission" error. */
    @Test
    public void deniedEmailPermissionShowsError() throws Exception {
        GraphApi.email = "hal@example.com";
        Fragment signUp = facebookGrants(false, "public_profile");
        assertEquals(signUp.getString(R.string.label_activity_authentication_sign_up_facebook_no_email_permission_problem),
                LoginTest.shownError((HomeActivity) signUp.requireActivity(), signUp.getChildFragmentManager()).getFirstShownError().getProblem());
    }
}
