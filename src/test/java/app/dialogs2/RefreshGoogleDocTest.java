package app.dialogs2;

import static app.carddetails.observers.CardDetailsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.alerts2.TallatiaErrorDialog;
import app.callbacks2.GoogleAuthDialogFragment;
import app.carddetails.observers.CardDetailsFragment;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.mystuff.EmailTest;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mystuff.observers.MyStuffRootTest;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Refreshing a Google Doc item from its details: with no Google token yet, Google sign-in is asked for Drive access.
 * The test acts as Google's account picker and token service; Drive itself (an absolute googleapis.com URL) isn't
 * reached here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp", shadows = RefreshGoogleDocTest.GoogleTokens.class)
public class RefreshGoogleDocTest {
    /** Google's token service: records the scope asked for and hands out a token. */
    @Implements(GoogleAuthUtil.class)
    public static class GoogleTokens {
        static final List<String> scopes = new CopyOnWriteArrayList<>();

        @Implementation
        public static String getToken(Context context, Account account, String scope) {
            scopes.add(scope);
            return "drive-" + account.name;
        }
    }

    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();
    /** The stored Google token is kept in the secure preferences, which need a device id. */
    @Rule
    public final ExternalResource deviceId = StartTest.deviceIdRule();

    /** Card details' Sync on a Google Doc item, the account picked on Google's sign-in screen: the refresh dialog. */
    static RefreshGoogleDocDialogFragment syncSignedIn(CardDetailsFragment card, String email) throws Exception {
        EmailTest.tapMenuRow(card, R.id.item_option_action_sync_from_google);
        RefreshGoogleDocDialogFragment refresh = await(() -> (RefreshGoogleDocDialogFragment)
                card.getParentFragmentManager().findFragmentByTag(RefreshGoogleDocDialogFragment.class.getName()));
        assertTrue(refresh != null);
        // Google's sign-in screen is started (the host the test stands for).
        ShadowActivity.IntentForResult signIn = EmailTest.startedForResult(card.requireActivity(),
                "com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
        assertTrue(refresh.getChildFragmentManager().findFragmentByTag(GoogleAuthDialogFragment.class.getName()) != null);

        // The test acts as Google's account picker: the user picked this account.
        Intent picked = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa("1", "id-token", email,
                "Ana Lima", "Ana", "Lima", null, Long.MAX_VALUE, "1", new HashSet<>()));
        shadowOf(card.requireActivity()).receiveResult(signIn.intent, Activity.RESULT_OK, picked);
        return refresh;
    }

    @Test
    public void syncSignsInToGoogleForDriveAccess() throws Exception {
        CardDetailsFragment card = EmailTest.details("docs@example.com", "Plan",
                "https://docs.google.com/document/d/abc123/edit", "create_google_docs");
        RefreshGoogleDocDialogFragment refresh = syncSignedIn(card, "docs@example.com");
        await(() -> GoogleTokens.scopes.isEmpty() ? null : true);
        assertEquals("oauth2:https://www.googleapis.com/auth/drive", GoogleTokens.scopes.get(0));
        // Drive (www.googleapis.com) isn't reached here: the read fails, and the app shows its error and forgets the
        // token, so that the next sync asks for sign-in again.
        Fragment error = await(() -> card.getParentFragmentManager().findFragmentByTag(TallatiaErrorDialog.class.getName()));
        assertTrue(error != null);
        assertEquals("", refresh.userSettings.getString("google_doc_access_token"));
    }

    /**
     * With Google's stand-in (tallatia.google_url), a document the signed-in account can't open in Drive (404) gets
     * the access notice naming that account, and the token is kept.
     */
    @Test
    public void docTheAccountCannotOpenGetsTheAccessNotice() throws Exception {
        System.setProperty("tallatia.google_url", StartTest.server.url());
        try {
            StartTest.server.addProviderToken("google", "drive-shared@example.com", "shared@example.com");
            CardDetailsFragment card = EmailTest.details("shared@example.com", "Plan",
                    "https://docs.google.com/document/d/def456/edit", "create_google_docs");
            RefreshGoogleDocDialogFragment refresh = syncSignedIn(card, "shared@example.com");
            Fragment notice = await(() -> refresh.getChildFragmentManager().findFragmentByTag(GoogleDocAccessNoticeDialog.class.getName()));
            assertEquals("shared@example.com", notice.requireArguments().getString("key_email_account"));
            // It names the account, and its three controls have words: switch account, retry, continue.
            assertEquals(List.of("shared@example.com can't open this Google document.", "Switch account", "Retry",
                    "Continue"), MyStuffRootTest.texts(notice.getView()));
            assertEquals("drive-shared@example.com", refresh.userSettings.getString("google_doc_access_token"));
        } finally {
            System.clearProperty("tallatia.google_url");
        }
    }
}
