package gallenex;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollToNode;
import static androidx.compose.ui.test.FiltersKt.hasScrollAction;
import static androidx.compose.ui.test.FiltersKt.hasText;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.authentication.LoginTest;
import app.databinding.FeedItemBinding2;
import app.databinding.FilterBindingBase;
import menutab.MenuTabFragment;
import server.FolderRoutes;

/** The bubbled-up feed (My feed): menu tab, My feed; the feed brings back the items of the user's folders. */
@RunWith(RobolectricTestRunner.class)
public class GalleNexFeedTest {
    @ClassRule public static final ExternalResource SERVER = StartTest.serverRule();
    @Rule public final ExternalResource deviceId = StartTest.deviceIdRule();
    @Rule public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** Signed in, menu tab, My feed: the feed screen. */
    public static GalleNexFragment openFeed(ComposeTestRule compose, String email) throws Exception {
        StartTest.storeSession(email);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartTest.shownScreen(activity);
        activity.binding.bottomBar.feedTab.performClick();
        LoginTest.idle();
        String feed = activity.getString(R.string.label_my_feed);
        performScrollToNode(compose.onNode(hasScrollAction(), false), hasText(feed, false, false));
        performClick(onNodeWithText(compose, feed, false, false, false));
        LoginTest.idle();
        return (GalleNexFragment) activity.getSupportFragmentManager().findFragmentByTag(MenuTabFragment.class.getName())
                .getChildFragmentManager().findFragmentByTag(GalleNexFragment.class.getName());
    }

    public static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
    }

    /** Where a view shows in the window (empty when it doesn't show). */
    static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() ? new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()) : new Rect();
    }

    /** Job: the feed lists a card for each item the user's folders hold, and only the user's own; a card shows its
     *  title inside the card, not under its image or plain colour. */
    @Test
    public void feedBringsBackTheUsersItems() throws Exception {
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        folders.addItem(folders.addFolder("other@example.com", null, "Theirs"), "Someone else's page", "https://example.com/x");
        String recipes = folders.addFolder("feeder@example.com", null, "Recipes");
        folders.addItem(recipes, "Pasta recipe", "https://example.com/pasta");
        folders.addItem(recipes, "Soup recipe", "https://example.com/soup");

        GalleNexFragment feed = openFeed(compose, "feeder@example.com");
        RecyclerView cards = feed.getBinding().recyclerView;
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 10 && !shown.contains("Soup recipe"); i++) {
            LoginTest.idle();
            shown.clear();
            texts(cards, shown);
        }
        assertTrue(shown.toString(), shown.contains("Pasta recipe") && shown.contains("Soup recipe"));
        assertFalse(shown.contains("Someone else's page"));
        RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(0);
        FeedItemBinding2 card = ((FilterBindingBase) ((GalleNexViewHolder) holder).getBinding3()).emptyState;
        Rect title = onScreen(card.nameView);
        assertTrue(shown.contains(card.nameView.getText().toString()) && !title.isEmpty() && onScreen(holder.itemView).contains(title));
        assertFalse(Rect.intersects(title, onScreen(card.colorView)) || Rect.intersects(title, onScreen(card.tileImage)));
    }
}
