package app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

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

import app.authentication.LoginTest;
import app.network.NetworkLogUtils;
import app.signup.CopyrightFragment;
import app.signup.PrivacyPolicyFragment;
import app.myinfo.ui.MyInfoScreenFragment;
import app.myinfo.ui.MyInfoScreenTest;

/** My info, About: it shows the app's version; its buttons open the terms page over it and send the diagnostics by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppFragmentTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Test
    public void versionShowsTermsOpenInsideAndDiagnosticsGoByEmail() throws Exception {
        MyInfoScreenFragment myInfo = MyInfoScreenTest.openMyInfo(compose, "about@example.com");
        MyInfoScreenTest.tap(compose, myInfo.getString(R.string.label_settings_about_app));
        AboutAppFragment about = (AboutAppFragment) myInfo.getChildFragmentManager()
                .findFragmentById(R.id.fragment_my_info_details_frame_layout);
        // the version the app sends the server is the package's, and its row shows it
        String version = about.requireContext().getPackageManager().getPackageInfo(about.requireContext().getPackageName(), 0).versionName;
        assertEquals(NetworkLogUtils.getVersionName(), version);
        assertTrue(((TextView) about.requireView().findViewById(R.id.app_version_number)).getText().toString().endsWith(" " + version));
        about.binding.primaryButton.performClick();
        LoginTest.idle();
        CopyrightFragment terms = (CopyrightFragment) about.getChildFragmentManager().findFragmentById(R.id.fragment_about_app_frame_layout);
        // the page's toolbar (its back arrow) lies over About's, not under it: one back arrow shows, not two
        int[] termsBar = new int[2], aboutBar = new int[2];
        terms.binding.toolbar.getLocationInWindow(termsBar);
        about.binding.toolbar.getLocationInWindow(aboutBar);
        assertEquals(aboutBar[1], termsBar[1]);
        about.binding.secondaryButton.performClick();
        LoginTest.idle();
        PrivacyPolicyFragment privacy = (PrivacyPolicyFragment) about.getChildFragmentManager().findFragmentById(R.id.fragment_about_app_frame_layout);
        // the privacy page's toolbar and link have words (they were empty, About's rows showing through)
        assertEquals(privacy.getString(R.string.about_app_privacy_policy), privacy.binding.toolbar.getTitle().toString());
        assertEquals(privacy.getString(R.string.privacy_policy_read_more), privacy.binding.title.getText().toString());

        about.binding.emailLogsButton.performClick();
        Intent chooser = shadowOf(about.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
