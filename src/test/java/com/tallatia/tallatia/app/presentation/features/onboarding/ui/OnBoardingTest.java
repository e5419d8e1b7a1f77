package com.tallatia.tallatia.app.presentation.features.onboarding.ui;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.FiltersKt.hasContentDescription;
import static androidx.compose.ui.test.FiltersKt.hasText;
import static androidx.compose.ui.test.FiltersKt.isEnabled;
import static app.authentication.LoginTest.idle;
import static app.welvovan.ui.MyBrandsTest.await;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.compose.ui.test.SemanticsMatcher;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import app.alerts2.TallatiaErrorDialog;
import app.fullscreenvideo.FullScreenVideoDialog;
import com.google.android.exoplayer2.ui.PlayerView;
import app.ralveto.RalveToFragment;
import app.signup2.VerifySignUpFragment;
import mystuff.observers.MyStuffFragment;
import server.FolderRoutes;

/** Onboarding: started from My Stuff's home folder after a first sign-up. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public final ExternalResource deviceId = StartTest.deviceIdRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    static Fragment authScreen(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)
                .getChildFragmentManager().findFragmentById(R.id.fragment_authentication_layout);
    }

    /** Sign up by e-mail (posted as the app's sign-up form posts it), set the password from the e-mailed link, sign in: My Stuff opens and starts onboarding. */
    @Test
    public void firstSignUpStartsOnboarding() throws Exception {
        HomeActivity activity = signedUp("una@example.com").get();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(activity));
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The sign-up by e-mail of a new user, up to the sign-in with the password set from the e-mailed link. */
    static ActivityController<HomeActivity> signedUp(String email) throws Exception {
        Request signUp = new Request.Builder().url(StartTest.server.url() + "api/v1/users")
                .post(RequestBody.create(("email=" + email + "&first_name=Una").getBytes())).build();
        new OkHttpClient().newCall(signUp).execute().close();
        Uri link = Uri.parse("https://www.tallatia.com/users/" + StartTest.server.signUpCodes.get(email) + "/verify_email");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        HomeActivity linked = home.get();
        StartTest.shownScreen(linked);
        VerifySignUpFragment verify = (VerifySignUpFragment) authScreen(linked).getChildFragmentManager()
                .findFragmentByTag(VerifySignUpFragment.class.getName());
        verify.binding.headerBinding.codeEditText.setText("New-pass-9");
        verify.binding.headerBinding.confirmEditText.setText("New-pass-9");
        verify.binding.headerBinding.submitButton.performClick();
        idle();
        ((TallatiaErrorDialog) verify.getChildFragmentManager().findFragmentByTag(TallatiaErrorDialog.class.getName()))
                .binding.positiveButton.performClick();
        idle();

        View login = authScreen(linked).requireView();
        ((EditText) login.findViewById(R.id.fragment_login_email_edit_text)).setText(email);
        ((EditText) login.findViewById(R.id.fragment_login_password_edit_text)).setText("New-pass-9");
        login.findViewById(R.id.fragment_login_sign_in_button).performClick();
        idle();
        return home;
    }

    /**
     * A new user signs in; the onboarding holds the folder view's plus button back. Its screens are tapped through to
     * Done (a look, a use, a folder template); the onboarding ends itself with its result, which gives the button back.
     */
    @Test
    public void finishedOnboardingGivesThePlusButtonBack() throws Exception {
        ActivityController<HomeActivity> home = signedUp("ona@example.com");
        HomeActivity activity = home.get();
        StartTest.shownScreen(activity);
        FolderViewFragment folder = shownFolder(activity, FolderRoutes.of(StartTest.server).root("ona@example.com"), null);
        Intent started = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(OnBoardingActivity.class.getName(), started.getComponent().getClassName());
        activity.plusButton().performClick();
        idle();
        assertNull(folder.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName()));

        ActivityController<OnBoardingActivity> onboarding = Robolectric.buildActivity(OnBoardingActivity.class, started).setup().visible();
        for (String control : new String[] {"Next", "Next", "Next", "Less colorful", "Next", "Work", "Next", "Recipes", "Done"}) {
            tap(control);
        }
        // The chosen look recreates the onboarding (BaseActivity's preference listener): the controller holds the current one.
        await(() -> onboarding.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding.get()).getResultCode());
        // Robolectric delivers no activity result: the one the onboarding set on Done is handed back as Android would, to
        // the home screen as it is now (the look recreated it too).
        shadowOf(home.get()).receiveResult(started, shadowOf(onboarding.get()).getResultCode(), shadowOf(onboarding.get()).getResultIntent());
        FolderViewFragment shown = shownFolder(home.get(), FolderRoutes.of(StartTest.server).root("ona@example.com"), null);

        home.get().plusButton().performClick();
        idle();
        assertNotNull(shown.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName()));
    }

    /**
     * The video screen's full-screen control opens the intro video full screen (Robolectric plays no media: the
     * dialog's player holds the onboarding's video and fills the screen); the dialog's own control closes it.
     */
    @Test
    public void videoOpensFullScreen() throws Exception {
        HomeActivity activity = signedUp("ena@example.com").get();
        StartTest.shownScreen(activity);
        Intent started = await(() -> shadowOf(activity).getNextStartedActivity());
        ActivityController<OnBoardingActivity> controller = Robolectric.buildActivity(OnBoardingActivity.class, started).setup().visible();
        OnBoardingActivity onboarding = controller.get();
        tap("Next");
        tap("Next");
        tap(hasContentDescription("Enter/Exit full screen", false, false), 1);

        FullScreenVideoDialog dialog = (FullScreenVideoDialog) onboarding.getSupportFragmentManager().findFragmentByTag("javaClass");
        assertTrue(dialog.requireDialog().isShowing());
        PlayerView video = video(dialog.requireView());
        assertEquals(onboarding.getString(R.string.onboarding_video_url), video.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(await(() -> video.getHeight() > 0));
        // The dialog's control is the later of the two (its window came second).
        tap(hasContentDescription("Enter/Exit full screen", false, false), 2);
        assertNull(onboarding.getSupportFragmentManager().findFragmentByTag("javaClass"));
        // Closing the onboarding releases its video's player, which would otherwise run on into the next test.
        controller.pause().stop().destroy();
    }

    static PlayerView video(View view) {
        if (view instanceof PlayerView) return (PlayerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            PlayerView found = video(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the onboarding's control with this text once it shows and is enabled (Next waits for the screen's saves). */
    private void tap(String text) throws InterruptedException {
        tap(hasText(text, false, false).and(isEnabled()), 1);
    }

    /** Taps the count-th control this matches once it shows (after 5 s, the last shown). */
    private void tap(SemanticsMatcher control, int count) throws InterruptedException {
        int shown = 0;
        for (int i = 0; i < 100 && (shown = compose.onAllNodes(control, false).fetchSemanticsNodes(false, "").size()) < count; i++) {
            Thread.sleep(50);
            idle();
        }
        performClick(compose.onAllNodes(control, false).get(Math.max(Math.min(shown, count), 1) - 1));
        idle();
    }
}
