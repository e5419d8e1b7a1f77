package app.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mystuff.observers.MyStuffFragment;
import api.errors.ErrorResponse;
import app.alerts2.TallatiaErrorDialog;

/** Log in by e-mail and password from the signed-out start, as a user taps through it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** From the start: sign-up's "sign in" link opens the login screen; the form is filled and submitted. */
    public static FragmentManager logIn(HomeActivity activity, String email, String password) throws Exception {
        assertEquals(AuthenticationFragment.class, StartTest.shownScreen(activity));
        FragmentManager children = activity.getSupportFragmentManager()
                .findFragmentById(R.id.my_content_frame_layout).getChildFragmentManager();
        children.findFragmentById(R.id.fragment_authentication_layout).requireView()
                .findViewById(R.id.fragment_sign_up_sign_in).performClick();
        idle();
        submit(children.findFragmentById(R.id.fragment_authentication_layout).requireView(), email, password);
        return children;
    }

    /** The login form (in `login`, the login screen's view or one holding it) filled and submitted. */
    public static void submit(View login, String email, String password) throws Exception {
        ((EditText) login.findViewById(R.id.fragment_login_email_edit_text)).setText(email);
        ((EditText) login.findViewById(R.id.fragment_login_password_edit_text)).setText(password);
        login.findViewById(R.id.fragment_login_sign_in_button).performClick();
        idle();
    }

    /** The right password signs in: a session is stored and the app moves on to My Stuff. */
    @Test
    public void rightPasswordOpensMyStuff() throws Exception {
        StartTest.server.addAccount("bo@example.com", "pass-word-2", "Bo", "Reyes");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        logIn(activity, "bo@example.com", "pass-word-2");
        Tallatia app = ApplicationProvider.getApplicationContext();
        assertTrue(app.appComponent.sessionStoreProvider.get().isLoggedIn());
        assertEquals("bo@example.com", app.appComponent.sessionStoreProvider.get().getUser().getEmail());
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(activity));
    }

    /** The error the error dialog shown over the login screen carries; the dialog is then closed, as a user does. */
    public static ErrorResponse shownError(HomeActivity activity, FragmentManager children) throws InterruptedException {
        ErrorResponse shown = null;
        for (FragmentManager manager : new FragmentManager[] {children, activity.getSupportFragmentManager()}) {
            for (Fragment fragment : manager.getFragments()) {
                if (fragment instanceof TallatiaErrorDialog) {
                    shown = fragment.requireArguments().getParcelable("key_tallatia_error");
                    ((TallatiaErrorDialog) fragment).dismiss();
                }
            }
        }
        idle();
        return shown;
    }

    /** A wrong password and an empty e-mail field each show the screen's error; no session is stored. */
    @Test
    public void wrongPasswordOrEmptyEmailShowsError() throws Exception {
        StartTest.server.addAccount("cy@example.com", "pass-word-3", "Cy", "Ode");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentManager children = logIn(activity, "cy@example.com", "wrong-word-3");
        Fragment login = children.findFragmentById(R.id.fragment_authentication_layout);
        assertEquals(LoginFragment.class, login.getClass());
        assertEquals("invalid_credentials", shownError(activity, children).getErrorCode());

        ((EditText) login.requireView().findViewById(R.id.fragment_login_email_edit_text)).setText(" ");
        login.requireView().findViewById(R.id.fragment_login_sign_in_button).performClick();
        idle();
        assertEquals(activity.getString(R.string.label_invalid_email_or_username),
                shownError(activity, children).getFirstShownError().getProblem());
        Tallatia app = ApplicationProvider.getApplicationContext();
        assertFalse(app.appComponent.sessionStoreProvider.get().isLoggedIn());
    }
}
