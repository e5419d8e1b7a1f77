/*
 * Robolectric test that seeds a feed link and its site, starts HomeActivity with a stored session,
 * and goes to My feed from the bottom bar. It taps the first feed card and checks that the
 * LinksHandlerConfirmationDialog shows and lays its buttons out under the message. With "remember
 * my choice" checked, Open should start an ACTION_VIEW intent for the link and save "outside"
 * under the site key.
 */
package app.links;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollToNode;
import static androidx.compose.ui.test.FiltersKt.hasScrollAction;
import static androidx.compose.ui.test.FiltersKt.hasText;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import org.junit.*;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.authentication.LoginTest;
import app.databinding.DialogExternalLinksConfirmationBinding;
import app.databinding.FilterBindingBase;
import gallenex.GalleNexFragment;
import menutab.MenuTabFragment;

/** A feed link of a site whose opening the user hasn't chosen yet: the confirmation dialog asks first. */
@RunWith(RobolectricTestRunner.class)
public class ExternalLinkDialogTest {
    /**
     * Set up once for the whole class, while the device-id rule below is applied around each test.
     */
    @ClassRule public static final ExternalResource SERVER = StartTest.serverRule();
    @Rule public final ExternalResource deviceId = StartTest.deviceIdRule();
    @Rule public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** Menu tab, My feed, tap the card: the dialog asks; "open" with "remember my choice" keeps "outside" on the server and views the link. */
    @Test
    public void feedLinkAsksThenOpensAndRemembers() throws Exception {
        StartTest.server.feedLinks.add("https://news.example.org/story");
        // The key "news_example" must match the key read back from the preferences at the end of
        // the test.
        StartTest.server.linkSites.put("news_example", "news.example.org");
        // The session is stored before the activity is built, so the activity starts with it.
        StartTest.storeSession("feed@example.com");
        // setup() takes the activity through create, start and resume before the bottom bar is
        // used.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartTest.shownScreen(activity);
        activity.binding.bottomBar.feedTab.performClick();
        LoginTest.idle();
        String feed = activity.getString(R.string.label_my_feed);
        // The My feed row can lie outside the visible part of the scrollable list, so the list is
        // scrolled to it before the click.
        performScrollToNode(compose.onNode(hasScrollAction(), false), hasText(feed, false, false));
        performClick(onNodeWithText(compose, feed, false, false, false));
        LoginTest.idle();
        // The feed screen is a child of the MenuTabFragment, and both are found by tags equal to
        // their class names.
        GalleNexFragment feedScreen = (GalleNexFragment) activity.getSupportFragmentManager().findFragmentByTag(MenuTabFragment.class.getName())
                .getChildFragmentManager().findFragmentByTag(GalleNexFragment.class.getName());
        RecyclerView cards = feedScreen.getBinding().recyclerView;
        // Up to 10 idle passes wait for the first card. If none appears, getChildAt(0) is null and
        // the next line fails.
        for (int i = 0; i < 10 && cards.getChildCount() == 0; i++) LoginTest.idle();
        ((FilterBindingBase) DataBindingUtil.getBinding(cards.getChildAt(0))).emptyState.cardLayout.performClick();
        LoginTest.idle();
        // The dialog is shown in the feed screen's child fragment manager, not the activity's.
        LinksHandlerConfirmationDialog dialog = (LinksHandlerConfirmationDialog) feedScreen.getChildFragmentManager()
                .findFragmentByTag(LinksHandlerConfirmationDialog.class.getName());
        assertTrue(dialog.getDialog().isShowing());
        DialogExternalLinksConfirmationBinding buttons = DataBindingUtil.getBinding(dialog.requireView());
        assertTrue(buttons.openStandardButton.getTop() > buttons.messageText.getBottom()); // one row under another, not stacked
        // The box is checked before Open is tapped, so the choice is saved along with the opening.
        buttons.rememberChoiceCheckBox.setChecked(true);
        buttons.openStandardButton.performClick();
        LoginTest.idle();
        // getNextStartedActivity removes and returns the oldest intent the activity started, or
        // null if there is none.
        Intent viewed = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewed.getAction());
        assertEquals("https://news.example.org/story", viewed.getDataString());
        // The saved value "outside" is stored in the user's server preferences under the site key
        // set above.
        assertEquals("outside", StartTest.server.preferences("feed@example.com").get("news_example"));
    }
}
