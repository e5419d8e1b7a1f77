package com.tallatia.tallatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.authentication.AuthenticationFragment;
import app.signup.NoticesFragment;
import app.signup.SignUpFragment;
import app.signup.SignUpLinkClickListener;

/** The legal pages the app offers from its sign-up screen. */
@RunWith(RobolectricTestRunner.class)
public class LegalPagesTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /** The privacy link of the sign-up screen opens the privacy page, filling the screen under its toolbar, and the toolbar's back closes it. */
    @Test
    public void privacyLinkOpensPrivacyPageUnderToolbar() throws InterruptedException {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(AuthenticationFragment.class, StartTest.shownScreen(activity));
        AuthenticationFragment auth = (AuthenticationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout);
        SignUpFragment signUp = (SignUpFragment) auth.getChildFragmentManager().findFragmentById(R.id.fragment_authentication_layout);

        TextView links = signUp.binding.contentLayout;
        Spanned text = (Spanned) links.getText();
        for (SignUpLinkClickListener link : text.getSpans(0, text.length(), SignUpLinkClickListener.class)) {
            if (link.span.getURL().endsWith("privacy-policy.html")) link.onClick(links);
        }
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager pages = signUp.getChildFragmentManager();
        NoticesFragment page = (NoticesFragment) pages.findFragmentById(R.id.fragment_sign_up_frame_layout);
        assertNotNull(page);
        assertEquals("https://www.app.example/privacy-policy.html", shadowOf(page.binding.webView).getLastLoadedUrl());
        // the page takes the room under the toolbar (not its content's height, which ran past the screen's foot);
        // measured, as Robolectric's web view keeps no frame
        assertEquals(page.requireView().getHeight() - page.binding.toolbar.getBottom(), page.binding.webView.getMeasuredHeight());

        for (int i = 0; i < page.binding.toolbar.getChildCount(); i++) {
            if (page.binding.toolbar.getChildAt(i) instanceof ImageButton) page.binding.toolbar.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(pages.findFragmentById(R.id.fragment_sign_up_frame_layout));
    }
}
