/*
 * Covers deep links as data, using the real parser taken from the application's component. One
 * test gives the parser four kinds of input (a VIEW link, an invitation address, push-style extras
 * and shortcut extras) and checks the class and fields of each result. The other two start
 * activities under Robolectric: HomeActivity given an invitation link with no stored session, and
 * IntentLauncher given a VIEW intent, whose next started activity Robolectric records.
 */
package deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.home.IntentLauncher;
import com.tallatia.tallatia.mystuff.data.Folder2;

import java.util.Arrays;

import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.authentication.AuthenticationFragment;
import app.shortcuts.ShortcutType;

/** Deep links: a VIEW link, a push payload or a shortcut parsed into its kind and routed by HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * The parser is expected to take the token after folderToken/ and the engagement_id query
     * value e9.
     */
    static final String FOLDER_LINK = "https://app.tallatia.com/mybublup/#/mystuff/folders/folderToken/abc-f-123?engagement_id=e9";

    /**
     * One server is started for the whole class and shared by all three tests.
     */
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /**
     * The link travels as the intent's data with ACTION_VIEW; Uri.parse does not validate it.
     */
    static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /** The parser HomeActivity gets from the DI graph turns each kind of input into its DeepLink kind. */
    @Test
    public void eachInputIsParsedIntoItsKind() throws Exception {
        Tallatia app = ApplicationProvider.getApplicationContext();
        // Taking the parser from the component tests the same wiring HomeActivity gets.
        IntentDeepLinkParser parser = app.appComponent.intentDeepLinkParserProvider.get();

        // Here the link is the intent's data and the second argument is empty; the invitation case
        // below passes its address as that argument instead.
        MyStuffDeepLink folder = (MyStuffDeepLink) parser.parseIntent(view(FOLDER_LINK), "", "tallatia");
        assertEquals("abc-f-123", folder.folder.getToken());
        assertEquals("e9", folder.engagementId);
        // A roll's link (originatingEntityType wraps) opens its folder's rolls
        MyStuffDeepLink roll = (MyStuffDeepLink) parser.parseIntent(view(FOLDER_LINK + "&originatingEntityType=wraps"), "", "tallatia");
        // Adding originatingEntityType=wraps to the same link gives Folder2.buildRollKey of the
        // token in place of the plain token.
        assertEquals(Folder2.buildRollKey("abc-f-123"), roll.folder.getToken());

        InvitationDeepLink invite = (InvitationDeepLink) parser.parseIntent(new Intent(),
                "https://app.tallatia.com/invitations/inv42/xyz-f-9k", "tallatia");
        // The first path segment is expected as the invitation token and the second as the folder
        // token.
        assertEquals(Arrays.asList("inv42", "xyz-f-9k"), Arrays.asList(invite.invitationToken, invite.folderToken));

        Bundle push = new Bundle();
        push.putString("destination_type", "folder");
        push.putString("destination_token", "abc-f-7");
        push.putString("notification_tokens", "[\"n1\",\"n2\"]");
        // The badge is stored as an int extra, which the parser is expected to read as the count.
        push.putInt("badge", 3);
        // A bare Intent with only extras and no data reaches the push branch.
        ItemListDeepLink pushed = (ItemListDeepLink) parser.parseIntent(new Intent().putExtras(push), "", "tallatia");
        // destination_type becomes the title, destination_token fills both subtitle and sourceId,
        // and badge 3 becomes the count.
        assertEquals(Arrays.asList("folder", "abc-f-7", "abc-f-7", "3"),
                Arrays.asList(pushed.title, pushed.subtitle, pushed.sourceId, String.valueOf(pushed.count)));
        // notification_tokens is a JSON array string, expected split into the list n1, n2.
        assertEquals(Arrays.asList("n1", "n2"), pushed.items);

        // The shortcut type is passed as its enum ordinal, and the parser is expected to map it
        // back to GO_TO_FOLDER.
        Intent shortcut = new Intent().putExtra("parcel_tallatia_app_shortcuts", ShortcutType.GO_TO_FOLDER.ordinal())
                .putExtra("parcel_shortcut_destination_folder_token", "abc-f-5")
                .putExtra("parcel_shortcut_destination_rank", 2);
        AppShortcut parcel = (AppShortcut) parser.parseIntent(shortcut, "", "tallatia");
        // No folder name extra was given, so an empty name is expected; rank 2 compares equal as a
        // boxed Integer.
        assertEquals(Arrays.asList(ShortcutType.GO_TO_FOLDER, "abc-f-5", "", 2),
                Arrays.asList(parcel.getAction(), parcel.folderToken, parcel.folderName, parcel.rank));
    }

    /** Signed out, an invitation link opens the sign-in screen carrying the invitation (deepLinkRequiresLoginEvent). */
    @Test
    public void signedOutInvitationLinkOpensSignInWithIt() throws Exception {
        // This test stores no session before starting the activity with the invitation link.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                view("https://app.tallatia.com/invitations/inv42/xyz-f-9k")).setup().get();
        assertEquals(AuthenticationFragment.class, StartTest.shownScreen(activity));
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout);
        // The sign-in screen's arguments carry the parsed link under the key DeepLink.
        InvitationDeepLink carried = (InvitationDeepLink) shown.requireArguments().getParcelable("DeepLink");
        assertEquals("inv42", carried.invitationToken);
    }

    /** The intent trampolines forward a VIEW intent, link and all, to HomeActivity. */
    @Test
    public void launcherForwardsViewIntentToHome() {
        IntentLauncher launcher = Robolectric.buildActivity(IntentLauncher.class, view(FOLDER_LINK)).setup().get();
        // Robolectric records the forwarded intent instead of starting the activity.
        Intent forwarded = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), forwarded.getComponent().getClassName());
        // Equal data strings show the link is forwarded unchanged.
        assertEquals(FOLDER_LINK, forwarded.getDataString());
    }
}
