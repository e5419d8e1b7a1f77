package gallenex;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollToNode;
import static androidx.compose.ui.test.FiltersKt.hasScrollAction;
import static androidx.compose.ui.test.FiltersKt.hasText;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static app.carddetails.observers.CardDetailsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.authentication.LoginTest;
import app.carddetails.observers.CardDetailsTest;
import app.ralveto.RalveToFragment;
import com.tallatia.tallatia.mystuff.EmailActivity;
import com.tallatia.tallatia.mystuff.EmailTest;
import menu.MenuListItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import app.databinding.FeedItemBinding2;
import app.databinding.FilterBindingBase;
import menutab.MenuTabFragment;
import ii.ReactionUsersDialogFragment;
import app.ui.listeners.CommentsFragment;
import app.ui.listeners.CommentsTest;
import server.CommentRoutes;
import server.FolderRoutes;
import server.ItemRoutes;
import server.MediaRoutes;
import server.ReactionRoutes;
import server.SearchRoutes;
import server.NoteRoutes;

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
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // a card's title is posted 10 ms later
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
        assertEquals(onScreen(feed.getBinding().toolbar).bottom, onScreen(cards).top); // no empty-state band above the cards
    }

    /** Job: a card's comment count (onItemDownloaded → commentEvent) shows the item's comments. */
    @Test
    public void cardsCommentCountShowsTheItemsComments() throws Exception {
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String pasta = folders.addItem(folders.addFolder("feedtalk@example.com", null, "Recipes"), "Pasta recipe", "https://example.com/pasta");
        CommentRoutes.of(StartTest.server).add("items", pasta, "feedtalk@example.com", "Add basil");
        GalleNexFragment feed = openFeed(compose, "feedtalk@example.com");
        RecyclerView cards = feed.getBinding().recyclerView;
        GalleNexViewHolder card = await(() -> (GalleNexViewHolder) cards.findViewHolderForAdapterPosition(0));
        View comments = ((FilterBindingBase) card.getBinding3()).emptyState.commentGroup;
        assertTrue(comments.isShown());
        comments.performClick();
        assertNotNull("the comments show Add basil", await(() -> {
            CommentsFragment shown = (CommentsFragment) feed.getChildFragmentManager().findFragmentByTag(CommentsFragment.class.getName());
            return shown == null || shown.getView() == null ? null : CommentsTest.rowOf(shown, "Add basil");
        }));
    }

    /** Job: a group folder's reacted card shows its reactions row; a tap (onItemRestored → GalleNexObserver 1) lists
     *  who reacted (ReactionUsersDialogFragment). */
    @Test
    public void groupFoldersReactedCardListsWhoReacted() throws Exception {
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String team = folders.addFolder("feedreact@example.com", null, "Team");
        String pasta = folders.addItem(team, "Pasta recipe", "https://example.com/pasta");
        StartTest.server.addAccount("feedbo@example.com", "pass-word-1", "Bo", "Lund");
        folders.shareWith(team, "feedbo@example.com"); // shared with a member: a group folder
        ReactionRoutes.of(StartTest.server).add(pasta, "feedbo@example.com", "lol");
        GalleNexFragment feed = openFeed(compose, "feedreact@example.com");
        RecyclerView cards = feed.getBinding().recyclerView;
        GalleNexViewHolder card = await(() -> (GalleNexViewHolder) cards.findViewHolderForAdapterPosition(0));
        View reactions = ((FilterBindingBase) card.getBinding3()).emptyState.reactionsLayout;
        assertTrue(reactions.isShown());
        reactions.performClick();
        assertNotNull("the reaction users list Bo", await(() -> {
            Fragment users = feed.getChildFragmentManager().findFragmentByTag(ReactionUsersDialogFragment.class.getName());
            List<String> shown = new ArrayList<>();
            if (users != null && users.getView() != null) texts(users.getView(), shown);
            return shown.contains("Bo") ? users : null;
        }));
    }

    /** The card showing the title. */
    static View cardShowing(GalleNexFragment feed, String title) throws Exception {
        RecyclerView cards = feed.getBinding().recyclerView;
        return await(() -> {
            for (int i = 0; i < cards.getChildCount(); i++) {
                List<String> shown = new ArrayList<>();
                texts(cards.getChildAt(i), shown);
                if (shown.contains(title)) return cards.getChildAt(i);
            }
            return null;
        });
    }

    /** The card's content (its tile binding). */
    static FeedItemBinding2 cardOf(GalleNexFragment feed, String title) throws Exception {
        RecyclerView.ViewHolder holder = feed.getBinding().recyclerView.getChildViewHolder(cardShowing(feed, title));
        return ((FilterBindingBase) ((GalleNexViewHolder) holder).getBinding3()).emptyState;
    }

    /** A card names its folder on its source line (the move label, beside the footer); only a group folder's card
     *  shows its creator row (creatorVisibility: a group folder's item with its creator_info), its rows within the card's
     *  full height (mystuff_tile_card_height_full). */
    @Test
    public void cardsNameTheirFolderAndAGroupFoldersCreator() throws Exception {
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String team = folders.addFolder("feedlabel@example.com", null, "Team");
        folders.addItem(team, "Pasta recipe", "https://example.com/pasta");
        folders.addItem(folders.addFolder("feedlabel@example.com", null, "Recipes"), "Soup recipe", "https://example.com/soup");
        StartTest.server.addAccount("feedcy@example.com", "pass-word-1", "Cy", "Lund");
        folders.shareWith(team, "feedcy@example.com"); // shared with a member: a group folder
        GalleNexFragment feed = openFeed(compose, "feedlabel@example.com");
        FeedItemBinding2 pasta = cardOf(feed, "Pasta recipe"), soup = cardOf(feed, "Soup recipe");
        Rect label = onScreen(pasta.moveLabelView);
        assertEquals(List.of("Team", true, true, "Ana", false, true, false), List.of(pasta.moveLabelView.getText().toString(),
                !label.isEmpty() && label.bottom == onScreen(pasta.footerView).bottom, pasta.creatorNameView.isShown(),
                pasta.creatorNameView.getText().toString(), soup.creatorNameView.isShown(),
                onScreen(pasta.cardLayout).contains(onScreen(pasta.nameView)), // the type icon covers no folder name or creator
                Rect.intersects(onScreen(soup.itemTypeImage), onScreen(soup.moveLabelView)) || Rect.intersects(onScreen(pasta.itemTypeImage), onScreen(pasta.creatorImageView))));
    }

    /** A two-column card at 360dp: its date ("Just now") keeps left of its share and comment icons, which it lay over. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the date measured as drawn
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void cardsDateKeepsLeftOfItsIcons() throws Exception {
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        folders.addItem(folders.addFolder("feeddate@example.com", null, "Recipes"), "Pasta recipe", "https://example.com/pasta");
        FeedItemBinding2 card = cardOf(openFeed(compose, "feeddate@example.com"), "Pasta recipe");
        Rect date = onScreen(card.timerView), share = onScreen(card.iconImage); // the row's leftmost icon, comments after it
        assertTrue(date + " " + share, !date.isEmpty() && !share.isEmpty() && date.right <= share.left);
    }

    /** A note's card at 360dp shows its title inside the card: its text (up to 5 lines) pushed the title off the card's top. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void notesCardShowsItsTitleInsideTheCard() throws Exception {
        String recipes = FolderRoutes.of(StartTest.server).addFolder("feednote@example.com", null, "Recipes");
        NoteRoutes.of(StartTest.server).addNote(recipes, "Shopping", "<p>Eggs</p><p>Milk</p><p>Bread</p>");
        View card = cardShowing(openFeed(compose, "feednote@example.com"), "Shopping");
        Rect title = onScreen(card.findViewById(R.id.tile_card_item_title));
        assertTrue(title + " " + onScreen(card), !title.isEmpty() && onScreen(card).contains(title));
    }

    /** The card showing the title is tapped, which opens its options sheet; the row is tapped as the sheet has it. */
    static void tapCardOption(GalleNexFragment feed, String title, int id) throws Exception {
        cardShowing(feed, title).performClick();
        RalveToFragment sheet = await(() -> (RalveToFragment) feed.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName()));
        for (Object row : sheet.viewModel.getMenuList().getMenuList()) {
            if (row instanceof MenuListItem && ((MenuListItem) row).getId() == id) sheet.viewModel.handleMenuItemClick((MenuListItem) row);
        }
    }

    /** Job: a note's card's E-mail opens the e-mail screen with the server's preview of the note. */
    @Test
    public void cardsEmailOptionOpensTheEmailScreen() throws Exception {
        String recipes = FolderRoutes.of(StartTest.server).addFolder("feedmail@example.com", null, "Recipes");
        NoteRoutes.of(StartTest.server).addNote(recipes, "Shopping", "<p>Eggs</p>");
        GalleNexFragment feed = openFeed(compose, "feedmail@example.com");
        tapCardOption(feed, "Shopping", R.id.item_option_action_email);
        EmailActivity mail = Robolectric.buildActivity(EmailActivity.class,
                EmailTest.startedForResult(feed.requireActivity(), EmailActivity.class.getName()).intent).setup().get();
        assertEquals("Ana shared \"Shopping\" with you", mail.binding.content.subjectInput.getText().toString());
    }

    /** A web page's card is e-mailed as a suggestion; the stand-in prepares no suggestion e-mail, so the e-mail
     *  screen opens with the card's token alone. */
    @Test
    public void webPageCardIsEmailedByItsToken() throws Exception {
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String pasta = folders.addItem(folders.addFolder("feedlink@example.com", null, "Recipes"), "Pasta recipe", "https://example.com/pasta");
        GalleNexFragment feed = openFeed(compose, "feedlink@example.com");
        tapCardOption(feed, "Pasta recipe", R.id.item_option_action_email);
        Intent started = EmailTest.startedForResult(feed.requireActivity(), EmailActivity.class.getName()).intent;
        assertEquals(List.of(pasta), started.getStringArrayListExtra("key_suggestion_tokens"));
    }

    /** Job: a card's Favorite keeps the item as a favorite on the server, and the feed says it was added. */
    @Test
    public void cardsFavoriteOptionKeepsTheItemAsFavorite() throws Exception {
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String pasta = folders.addItem(folders.addFolder("feedfav@example.com", null, "Recipes"), "Pasta recipe", "https://example.com/pasta");
        GalleNexFragment feed = openFeed(compose, "feedfav@example.com");
        tapCardOption(feed, "Pasta recipe", R.id.item_option_action_favorite);
        String added = feed.getString(R.string.label_added_to_favorites);
        assertEquals(added, await(() -> added.equals(ShadowToast.getTextOfLatestToast()) ? added : null));
        assertTrue(folders.favorites("feedfav@example.com").contains(pasta));
    }

    /** Job: a suggestion card's Preview opens the card in the media viewer (the viewer the app asked for is started, as
     *  Robolectric starts none by itself). The user's own cards offer Preview only with image info, which the stored
     *  feed doesn't keep. */
    @Test
    public void suggestionCardsPreviewOptionOpensItInTheViewer() throws Exception {
        String trip = FolderRoutes.of(StartTest.server).addFolder("feedpreview@example.com", null, "Trip");
        SearchRoutes.of(StartTest.server).suggest(trip, "https://example.com/beach");
        GalleNexFragment feed = openFeed(compose, "feedpreview@example.com");
        tapCardOption(feed, "https://example.com/beach", R.id.item_option_view_image);
        Intent opened = EmailTest.startedForResult(feed.requireActivity(), MediaViewerActivity.class.getName()).intent;
        MediaViewerActivity viewer = Robolectric.buildActivity(MediaViewerActivity.class, opened).setup().get();
        assertEquals("https://example.com/beach", ((SuggestedLink) viewer.getCurrentMedia()).getSuggestionUrl());
        assertEquals(1, viewer.pager.getAdapter().getItemCount());
    }

    /** Job: a card's Copy asks for a folder (the folder picker) and copies the item into the chosen one; the item stays
     *  in its own folder too. */
    @Test
    public void cardsCopyOptionCopiesTheItemIntoTheChosenFolder() throws Exception {
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String recipes = folders.addFolder("feedcopy@example.com", null, "Recipes");
        String keep = folders.addFolder("feedcopy@example.com", null, "Keep");
        folders.addItem(recipes, "Pasta recipe", "https://example.com/pasta");
        GalleNexFragment feed = openFeed(compose, "feedcopy@example.com");
        tapCardOption(feed, "Pasta recipe", R.id.item_option_action_copy);
        ShadowActivity.IntentForResult picker = EmailTest.startedForResult(feed.requireActivity(), SelectFolderActivity.class.getName());
        // The test acts as the folder picker: the user chose Keep.
        shadowOf(feed.requireActivity()).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("key_selected_folder", Folder2.create("Keep", keep)));
        ItemRoutes items = ItemRoutes.of(StartTest.server);
        assertEquals(List.of("Pasta recipe"), await(() -> items.titles(keep).isEmpty() ? null : items.titles(keep)));
        assertEquals(List.of("Pasta recipe"), items.titles(recipes));
    }

    /** Job: a ready document's card is opened: its share address's final one after redirects (prepareDownload's HEAD)
     *  is downloaded under the app's Documents and handed to the app chooser. */
    @Test
    public void documentsCardDownloadsItsFileAndOpensIt() throws Exception {
        String docs = FolderRoutes.of(StartTest.server).addFolder("feeddoc@example.com", null, "Docs");
        MediaRoutes.of(StartTest.server).addDocument(docs, "Guide", "%PDF-1.4".getBytes());
        GalleNexFragment feed = openFeed(compose, "feeddoc@example.com");
        cardOf(feed, "Guide").cardLayout.performClick();
        Intent opened = CardDetailsTest.nextChooser(feed.requireActivity()).getParcelableExtra(Intent.EXTRA_INTENT);
        File saved = new File(feed.requireContext().getFilesDir(), opened.getData().getPath().replaceFirst("/documents", "Documents"));
        assertEquals(List.of("application/pdf", "Guide.pdf", "%PDF-1.4"), List.of(opened.getType(),
                opened.getData().getLastPathSegment(), new String(Files.readAllBytes(saved.toPath()))));
    }
}
