package app.carddetails.observers;

import static mystuff.observers.MyStuffRootTest.shownFolder;
import static mystuff.observers.MyStuffRootTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.folderview.offline.OfflineFolderTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.mystuff.iteminfo.ui.ItemInfoTest;
import com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui.ShareOptionsDialogFragment;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Supplier;

import folderview.ItemCardViewHolder;
import menu.MenuListItem;

import menutab.HomeShellTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.ralveto.RalveToFragment;
import app.reactions.ReactionsPopup;
import app.share.sheet.ShareFragment;
import app.suggestions.SuggestionsFragment;
import app.util.OfflineStorage;
import com.google.gson.JsonParser;
import crypto.TokenUtils;

import ii.ReactionUserViewHolder;
import ii.ReactionUsersDialogFragment;

import server.FolderRoutes;
import server.ItemRoutes;
import server.MediaRoutes;
import server.MemberRoutes;
import server.OfflineRoutes;
import server.ReactionRoutes;

/** Card details: an item of a folder view opens its details (title, description), paged between the folder's items. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class CardDetailsTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /** Runs the main looper (and lets the server answer) until the value is there, or 10 s. */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        T found = null;
        for (int i = 0; i < 200 && found == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            found = value.get();
        }
        return found;
    }

    /**
     * Opens the item's details as the user does in the list layout: its card's details icon. Returns the details page
     * shown once it shows the item's title.
     */
    public static CardDetailsFragment openDetails(FolderViewFragment folder, String title) throws InterruptedException {
        RecyclerView list = folder.binding2.folderList;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof ItemCardViewHolder && title.equals(((ItemCardViewHolder) holder).currentItem.getTitle())) {
                ((ItemCardViewHolder) holder).detailsIcon.performClick();
            }
        }
        return shownDetails(folder, title);
    }

    /**
     * The details page the folder view shows, once it shows the item's title and has loaded the user's profile, which
     * its three dots wait for (or null after 10 s).
     */
    public static CardDetailsFragment shownDetails(FolderViewFragment folder, String title) throws InterruptedException {
        return await(() -> {
            Fragment nav = folder.getChildFragmentManager().findFragmentByTag(DetailsNavDialogFragment.class.getName());
            Fragment pages = nav == null ? null : nav.getChildFragmentManager().findFragmentById(R.id.fragment_details_nav_frame_layout);
            Fragment card = pages instanceof DetailsFragment && ((DetailsFragment) pages).pagerAdapter != null
                    ? ((DetailsFragment) pages).pagerAdapter.currentFragment : null;
            return card instanceof CardDetailsFragment && card.getView() != null && ((CardDetailsFragment) card).mViewModel.user != null
                    && texts(card.getView()).contains(title) ? (CardDetailsFragment) card : null;
        });
    }

    @Test
    public void itemOfFolderOpensItsDetailsPagedBetweenItems() throws Exception {
        String email = "details@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        folders.addItem(folders.root(email), "Soup", "https://example.com/soup");
        // Bread is saved with a description, through the server's own call.
        HttpURLConnection post = (HttpURLConnection) new URL(StartTest.server.url() + "api/v1/folders/" + folders.root(email) + "/items").openConnection();
        post.setRequestProperty("Authorization", "Token " + StartTest.server.openSession(email));
        post.setDoOutput(true);
        post.getOutputStream().write("name=Bread&description=Rye+and+seeds&url=https://example.com/bread".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        folders.layout(folders.root(email), "list"); // the list layout's cards carry the details icon
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment root = shownFolder(activity, folders.root(email), "Bread");

        CardDetailsFragment card = openDetails(root, "Bread");
        assertTrue(card != null);
        assertTrue(texts(card.getView()).toString(), texts(card.getView()).contains("Rye and seeds"));
        // The type icon beside the title shows the link icon (the presenter hands over the item type's value).
        ImageView type = card.getView().findViewById(R.id.list_item_details_type_icon);
        assertEquals(R.drawable.link_standard, type.getDrawable() == null ? 0 : shadowOf(type.getDrawable()).getCreatedFromResId());
        DetailsFragment pages = (DetailsFragment) card.getParentFragment();
        assertEquals(2, pages.pagerAdapter.getCount());
        // The pages end on screen (the suggestions tab at their foot shows) under a toolbar with its back arrow.
        assertTrue(pages.binding.viewPager.getBottom() <= pages.getView().getHeight());
        assertTrue(pages.binding.toolbar.getNavigationIcon() != null);
        // A pull to refresh reloads the item from the server (ItemApi.fetchItem: the folder, then the item).
        MyStuffItem shown = card.mViewModel.currentItem;
        card.onRefresh();
        assertEquals("Bread", await(() -> card.mViewModel.currentItem != shown ? card.mViewModel.currentItem.getTitle() : null));
    }

    /** The details page's heart: the server keeps the item as a favorite and the page says it was added. */
    @Test
    public void heartOfTheDetailsCardKeepsTheItemAsFavorite() throws Exception {
        String email = "favorite@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String soup = folders.addItem(folders.root(email), "Soup", "https://example.com/soup");
        folders.layout(folders.root(email), "list");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        CardDetailsFragment card = openDetails(shownFolder(activity, folders.root(email), "Soup"), "Soup");

        card.getView().findViewById(R.id.list_item_details_favorite).performClick(); // the details card's heart
        String added = activity.getString(R.string.label_added_to_favorites);
        assertEquals(added, await(() -> added.equals(ShadowToast.getTextOfLatestToast()) ? added : null));
        assertTrue(folders.favorites(email).contains(soup));
        assertTrue(card.mViewModel.currentItem.isFavorite());

        // A second tap takes it out again (FavoritesRepositoryImpl.removeFavorite): the heart goes back, the server's
        // favorites no longer hold it.
        View heart = card.getView().findViewById(R.id.list_item_details_favorite);
        assertTrue(heart.isActivated());
        heart.performClick();
        assertTrue(await(() -> !folders.favorites(email).contains(soup) ? true : null));
        Thread.sleep(200); // the server's answer reaches the app
        HomeShellTest.idle();
        assertFalse(card.mViewModel.currentItem.isFavorite());
        assertFalse(heart.isActivated());
    }

    /** The details card's three dots, Trash (TrashRepository.deleteTrash): the item leaves its folder, on the server and on screen. */
    @Test
    public void trashFromTheDetailsCardTakesTheItemOutOfItsFolder() throws Exception {
        String email = "trash@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String root = folders.root(email);
        folders.addItem(root, "Soup", "https://example.com/soup");
        folders.addItem(root, "Bread", "https://example.com/bread");
        folders.layout(root, "list");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment folder = shownFolder(activity, root, "Soup");
        CardDetailsFragment card = openDetails(folder, "Soup");

        ItemInfoTest.tapMenuRow(card, R.id.item_option_action_trash);
        assertTrue(await(() -> !texts(folder.binding2.folderList).contains("Soup") ? true : null));
        assertTrue(texts(folder.binding2.folderList).contains("Bread"));
        assertEquals(Collections.singletonList("Bread"), ItemRoutes.of(StartTest.server).titles(root));
    }

    /**
     * The details card's three dots offer "Mark item offline" for an item not kept offline: chosen, the item's image
     * downloads into the user's offline storage; the menu then offers "Remove from offline", which deletes it again
     * (the item's cleanup work), and then offers "Mark item offline" once more.
     */
    @Test
    public void threeDotsMarkTheItemOfflineAndRemoveIt() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        String email = "cardoffline@example.com";
        StartTest.storeSession(email);
        StartTest.server.plan(email).add("limits", JsonParser.parseString("{\"max_offline_items\": 10}"));
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String soup = folders.addItem(folders.root(email), "Soup", "https://example.com/soup");
        String image = OfflineRoutes.of(StartTest.server).addImage(soup, new byte[] {(byte) 0xff, (byte) 0xd8, 4, (byte) 0xff, (byte) 0xd9});
        folders.layout(folders.root(email), "list");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        CardDetailsFragment card = openDetails(shownFolder(activity, folders.root(email), "Soup"), "Soup");

        assertEquals(R.id.item_option_action_mark_offline, offlineRow(card));
        ItemInfoTest.tapMenuRow(card, R.id.item_option_action_mark_offline);
        assertEquals(WorkInfo.State.SUCCEEDED, OfflineFolderTest.runWork(app, soup));
        File stored = new File(OfflineStorage.INSTANCE.getImageInfoDir(app, TokenUtils.makeSHA1Hash(card.mViewModel.user.getUserToken())), image);
        assertTrue(new File(stored, "full.jpg").exists());
        assertEquals(R.id.item_option_action_remove_offline, offlineRow(card));
        ItemInfoTest.tapMenuRow(card, R.id.item_option_action_remove_offline);
        assertTrue(await(() -> !stored.exists() ? true : null));
        assertEquals(R.id.item_option_action_mark_offline, offlineRow(card));
    }

    /** The offline row (mark or remove) that the details card's three dots offer; the menu is closed again. */
    private static int offlineRow(CardDetailsFragment card) throws InterruptedException {
        HomeShellTest.idle();
        card.getView().findViewById(R.id.list_item_details_three_dot_button).performClick();
        RalveToFragment sheet = await(() -> (RalveToFragment) card.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName()));
        int row = 0;
        for (Object option : sheet.viewModel.getMenuList().getMenuList()) {
            int id = ((MenuListItem) option).getId();
            if (id == R.id.item_option_action_mark_offline || id == R.id.item_option_action_remove_offline) row = id;
        }
        sheet.dismissNow();
        return row;
    }

    /** A tap on the card's content slides its suggestions sheet up (SuggestionsFragment), without a crash. */
    @Test
    public void contentTapOpensTheSuggestionsSheet() throws Exception {
        String email = "sheet@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        folders.addItem(folders.root(email), "Soup", "https://example.com/soup");
        folders.layout(folders.root(email), "list");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        CardDetailsFragment card = openDetails(shownFolder(activity, folders.root(email), "Soup"), "Soup");

        card.binding.contentLayout.getRoot().performClick();
        Fragment sheet = await(() -> {
            Fragment shown = card.getChildFragmentManager().findFragmentById(R.id.fragment_item_details_frame_layout);
            return shown != null && shown.getView() != null ? shown : null;
        });
        assertTrue(sheet instanceof SuggestionsFragment);
        assertTrue(card.mViewModel.handlesBackPress); // the next back press closes the sheet
        HomeShellTest.idle();
    }

    /**
     * The details card's reactions: a tap lists who reacted with which reaction (ReactionUsersDialogFragment), the
     * folder's members by name, the others as a count; X closes it.
     */
    @Test
    public void reactionsOfTheDetailsCardListWhoReacted() throws Exception {
        String email = "reacted@example.com";
        StartTest.storeSession(email);
        StartTest.server.addAccount("cy@example.com", "pass-word-1", "Cy", "Berg");
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String soup = folders.addItem(folders.root(email), "Soup", "https://example.com/soup");
        folders.layout(folders.root(email), "list");
        MemberRoutes.of(StartTest.server).addMember(folders.root(email), email, "cy@example.com", "contributor");
        ReactionRoutes.of(StartTest.server).add(soup, "cy@example.com", "lol");
        // Dee reacted too, but is no member of the folder (any more): counted, not named.
        StartTest.server.addAccount("dee@example.com", "pass-word-1", "Dee", "Holm");
        ReactionRoutes.of(StartTest.server).add(soup, "dee@example.com", "heart");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        CardDetailsFragment card = openDetails(shownFolder(activity, folders.root(email), "Soup"), "Soup");

        ViewGroup reactions = card.getView().findViewById(R.id.list_item_details_reactions);
        assertTrue(reactions.isShown());
        // The row shows them: its icons have a width, its count an opaque colour.
        assertTrue(await(() -> reactions.getChildAt(0).getWidth() > 0
                && ((TextView) reactions.getChildAt(reactions.getChildCount() - 1)).getCurrentTextColor() >>> 24 == 0xff ? true : null));
        reactions.performClick();
        ReactionUsersDialogFragment users = await(() -> {
            Fragment shown = card.getParentFragmentManager().findFragmentByTag(ReactionUsersDialogFragment.class.getName());
            return shown != null && shown.getView() != null && texts(shown.getView()).contains("Cy") ? (ReactionUsersDialogFragment) shown : null;
        });
        assertTrue(users != null);
        // Cy's row shows Cy's reaction, under the header.
        RecyclerView list = users.binding.recyclerView;
        ReactionUserViewHolder row = (ReactionUserViewHolder) list.getChildViewHolder(list.getChildAt(1));
        assertEquals("Cy", row.binding.countText.getText().toString());
        assertEquals(R.drawable.emoji_lol, shadowOf(row.binding.reactionImage.getDrawable()).getCreatedFromResId());
        assertTrue(texts(list).contains("1 user not in this folder"));
        assertFalse(texts(list).contains("Dee"));

        ArrayList<View> close = new ArrayList<>();
        users.binding.toolbar.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        assertTrue(await(() -> card.getParentFragmentManager().findFragmentByTag(ReactionUsersDialogFragment.class.getName()) == null ? true : null));
    }

    /**
     * The reaction picker (ReactionsPopup): a long press on the details card's react button shows it; a tap on LOL
     * sends the reaction (ItemApi.postReaction), closes the picker, and the card's reactions row shows it, counted.
     */
    @Test
    public void longPressOnReactPicksAReactionFromThePopup() throws Exception {
        String email = "picker@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String soup = folders.addItem(folders.root(email), "Soup", "https://example.com/soup");
        folders.layout(folders.root(email), "list");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        CardDetailsFragment card = openDetails(shownFolder(activity, folders.root(email), "Soup"), "Soup");

        assertTrue(card.getView().findViewById(R.id.list_item_details_react).performLongClick());
        ReactionsPopup popup = card.reactionsPopup;
        assertTrue(popup != null && popup.isShowing());
        popup.getContentView().findViewById(R.id.reactions_pop_up_window_lol_icon).performClick();
        assertFalse(popup.isShowing());
        assertEquals("lol", await(() -> ReactionRoutes.of(StartTest.server).reactionOf(soup, email)));
        ViewGroup reactions = card.getView().findViewById(R.id.list_item_details_reactions);
        assertEquals(Collections.singletonList("1"), await(() -> reactions.isShown() && !texts(reactions).isEmpty() ? texts(reactions) : null));
        boolean lol = false;
        for (int i = 0; i < reactions.getChildCount(); i++) {
            View child = reactions.getChildAt(i);
            lol |= child instanceof ImageView && ((ImageView) child).getDrawable() != null
                    && shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId() == R.drawable.emoji_lol;
        }
        assertTrue(lol);
    }

    /**
     * A new account's photo in its root folder (list layout): its card details → three dots → Share opens the share
     * sheet on card details' own manager, which shows the share options as its child, for a photo. Those options.
     */
    static ShareOptionsDialogFragment shareOptionsOfPhoto(String email, String title, byte[] photo) throws Exception {
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        MediaRoutes.of(StartTest.server).addPhoto(folders.root(email), title, photo);
        folders.layout(folders.root(email), "list");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        return shareOptionsOf(openDetails(shownFolder(activity, folders.root(email), title), title));
    }

    /** The card details' three dots → Share: the share options, which the share sheet shows as its child. */
    public static ShareOptionsDialogFragment shareOptionsOf(CardDetailsFragment card) throws Exception {
        ItemInfoTest.tapMenuRow(card, R.id.item_option_action_share);
        return await(() -> {
            Fragment sheet = card.getChildFragmentManager().findFragmentByTag(ShareFragment.class.getName());
            Fragment shown = sheet == null ? null : sheet.getChildFragmentManager().findFragmentByTag(ShareOptionsDialogFragment.class.getName());
            return shown != null && shown.getView() != null ? (ShareOptionsDialogFragment) shown : null;
        });
    }

    /**
     * The details card's three dots, Share, on a photo: the share sheet (ShareFragment, the card's child) shows the
     * share options as its own child; their link row hands the photo's link (its landing page) to Android's app chooser
     * (ACTION_SEND, text) and the sheet closes.
     */
    @Test
    public void shareOfAPhotoOffersItsOptionsAndSendsItsLink() throws Exception {
        ShareOptionsDialogFragment options = shareOptionsOfPhoto("shareopts@example.com", "Beach", new byte[] {(byte) 0xff, (byte) 0xd8, 1, (byte) 0xff, (byte) 0xd9});
        CardDetailsFragment card = (CardDetailsFragment) options.requireParentFragment().requireParentFragment();
        HomeActivity activity = (HomeActivity) options.requireActivity();
        options.getView().findViewById(R.id.share_options_image_shareable_link_text_view).performClick();
        Intent sent = nextChooser(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(StartTest.server.url() + "items/" + card.mViewModel.currentItem.getToken(), sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(await(() -> card.getChildFragmentManager().findFragmentByTag(ShareFragment.class.getName()) == null ? true : null));
    }

    /**
     * The share options' small row on a photo: the share sheet shows the share progress as its own child, which
     * downloads the photo's small image from the server (after its media access check) and hands the file to Android's
     * app chooser (ACTION_SEND, image, as a content:// address of the app's file provider); the sheet closes. Then the
     * Actual row (the photo's original) and the Medium row (its image's full size), the same way.
     */
    @Test
    public void eachSizeOfAPhotoIsDownloadedAndSentAsAFile() throws Exception {
        byte[] photo = {(byte) 0xff, (byte) 0xd8, 7, 7, (byte) 0xff, (byte) 0xd9};
        ShareOptionsDialogFragment options = shareOptionsOfPhoto("shareprog@example.com", "Dunes", photo);
        CardDetailsFragment card = (CardDetailsFragment) options.requireParentFragment().requireParentFragment();
        HomeActivity activity = (HomeActivity) options.requireActivity();
        options.getView().findViewById(R.id.share_options_image_small_text_view).performClick();
        Intent sent = nextChooser(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        Uri file = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.tallatia.tallatia.fileprovider/share_downloads/Dunes", file.toString());
        assertArrayEquals(photo, Files.readAllBytes(new File(activity.getFilesDir(), "Downloads/Dunes").toPath()));
        assertTrue(await(() -> card.getChildFragmentManager().findFragmentByTag(ShareFragment.class.getName()) == null ? true : null));
        // Shared again with the Actual row (from the photo's source address), then the Medium row, likewise.
        for (int row : new int[] {R.id.share_options_image_actual_text_view, R.id.share_options_image_medium_text_view}) {
            shareOptionsOf(card).getView().findViewById(row).performClick();
            sent = nextChooser(activity).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(file, sent.getParcelableExtra(Intent.EXTRA_STREAM));
            assertArrayEquals(photo, Files.readAllBytes(new File(activity.getFilesDir(), "Downloads/Dunes").toPath()));
        }
    }

    /** The next app chooser the activity starts (an activity started before it, such as onboarding, is passed over). */
    public static Intent nextChooser(Activity activity) throws InterruptedException {
        return await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && Intent.ACTION_CHOOSER.equals(next.getAction()) ? next : null;
        });
    }
}
