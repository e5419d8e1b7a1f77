package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import static app.carddetails.observers.CardDetailsTest.await;
import static app.carddetails.observers.CardDetailsTest.nextChooser;
import static app.carddetails.observers.CardDetailsTest.openDetails;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.util.Collections;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

import app.carddetails.observers.CardDetailsFragment;
import app.ui.listeners.CommentsFragment;
import app.ui.listeners.CommentsTest;
import server.CommentRoutes;
import server.FolderRoutes;
import server.ItemRoutes;
import server.MediaRoutes;
import server.ReactionRoutes;

/** The media viewer: a photo of a folder opens in it from card details, pages to the folder's next photo, and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class MediaViewerTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    static final byte[] PHOTO = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};

    /**
     * Signed in, My Stuff's root holds the photos Beach and Dunes (list layout). Beach's details (its card's details
     * icon) and a tap on its picture ask for the viewer; the viewer the app asked for is started (Robolectric starts no
     * activity by itself).
     */
    static MediaViewerActivity openBeach(String email) throws Exception {
        StartTest.storeSession(email);
        String root = FolderRoutes.of(StartTest.server).root(email);
        MediaRoutes.of(StartTest.server).addPhoto(root, "Beach", PHOTO);
        MediaRoutes.of(StartTest.server).addPhoto(root, "Dunes", PHOTO);
        return open(root, "Beach");
    }

    /** The item of the signed-in root (list layout) opened in the viewer from its details, as openBeach does. */
    static MediaViewerActivity open(String root, String title) throws Exception {
        FolderRoutes.of(StartTest.server).layout(root, "list");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(home);
        FolderViewFragment folder = shownFolder(home, root, title);
        CardDetailsFragment card = openDetails(folder, title);
        // The open (play) button shows for videos; a photo opens by a tap on its picture (onItemTapped).
        View photo = card.getView().findViewById(R.id.list_item_details_image);
        assertTrue(photo.isShown());
        photo.performClick();
        Intent opened = await(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(MediaViewerActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(MediaViewerActivity.class, opened).setup().visible().get();
    }

    /** The photo opens in the viewer, and its close button closes it, handing the opener its result. */
    @Test
    public void photoOpensInTheViewerAndCloses() throws Exception {
        MediaViewerActivity viewer = openBeach("photos@example.com");
        assertEquals("Beach", ((MyStuffItem) viewer.getCurrentMedia()).getName());
        assertTrue(viewer.pager.getChildCount() > 0 && viewer.findViewById(R.id.activity_photo_viewer_close_button).isShown());

        viewer.findViewById(R.id.activity_photo_viewer_close_button).performClick();
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
    }

    /**
     * The viewer pages through the folder's photos in the order card details pages them: it shows Beach's place
     * ("1 / 2" or "2 / 2"), and a swipe towards the other page shows Dunes.
     */
    @Test
    public void viewerPagesToTheNextPhoto() throws Exception {
        MediaViewerActivity viewer = openBeach("pages@example.com");
        TextView position = viewer.findViewById(R.id.activity_photo_viewer_image_pagination);
        String beach = await(() -> position.getText().length() > 0 ? position.getText().toString() : null);
        int at = viewer.getCurrentPosition();
        assertEquals(viewer.getString(R.string.label_media_viewer_position, at + 1, 2), beach);
        swipe(viewer.pager, at == 0 ? -1 : 1);
        assertEquals(viewer.getString(R.string.label_media_viewer_position, 2 - at, 2), await(() ->
                position.getText().toString().equals(beach) ? null : position.getText().toString()));
        assertEquals("Dunes", ((MyStuffItem) viewer.getCurrentMedia()).getName());
    }

    /** The viewer's options (three dots), Delete: the photo goes to the trash on the server and leaves the viewer. */
    @Test
    public void optionsDeleteTrashesThePhoto() throws Exception {
        MediaViewerActivity viewer = openBeach("viewerdelete@example.com");
        tapOption(viewer, R.string.label_delete);
        String root = FolderRoutes.of(StartTest.server).root("viewerdelete@example.com");
        assertEquals(Collections.singletonList("Dunes"), await(() -> ItemRoutes.of(StartTest.server).titles(root).size() == 1
                ? ItemRoutes.of(StartTest.server).titles(root) : null));
        assertEquals("Dunes", ((MyStuffItem) await(() -> viewer.media.size() == 1 ? viewer.getCurrentMedia() : null)).getName());
    }

    /** The viewer's options (three dots), Download: the photo's original goes to the device's download manager. */
    @Test
    public void optionsDownloadHandsTheOriginalToTheDownloadManager() throws Exception {
        MediaViewerActivity viewer = openBeach("viewerdownload@example.com");
        tapOption(viewer, R.string.label_media_viewer_download);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) viewer.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("Beach", request.getTitle().toString());
        String uri = request.getUri().toString();
        assertTrue(uri, uri.startsWith(StartTest.server.url() + "offline/images/") && uri.endsWith("/full"));
    }

    /** The viewer's reaction button: a tap shows the reaction picker; LOL reaches the server and the button shows it; a long press takes it off. */
    @Test
    public void reactionButtonSendsTheReaction() throws Exception {
        MediaViewerActivity viewer = openBeach("viewerreact@example.com");
        MyStuffItem beach = (MyStuffItem) viewer.getCurrentMedia();
        viewer.binding.reactionsBar.reactionImage.performClick();
        viewer.optionsPopup.getContentView().findViewById(R.id.reactions_pop_up_window_lol_icon).performClick();
        assertEquals("lol", await(() -> ReactionRoutes.of(StartTest.server).reactionOf(beach.getToken(), "viewerreact@example.com")));
        assertTrue(await(() -> shadowOf(viewer.binding.reactionsBar.reactionImage.getDrawable()).getCreatedFromResId()
                == R.drawable.emoji_lol ? true : null));
        // The reactions row shows it: its icon has a width, its count is readable.
        View icon = await(() -> viewer.reactionsLayout.getChildCount() > 1 && viewer.reactionsLayout.getChildAt(0).getWidth() > 0 ? viewer.reactionsLayout.getChildAt(0) : null);
        TextView count = (TextView) viewer.reactionsLayout.getChildAt(viewer.reactionsLayout.getChildCount() - 1);
        assertTrue(icon.getWidth() > 0 && count.getTextSize() > 0 && count.getCurrentTextColor() != 0);
        // A long press takes it off: off the server, and the button shows the add-reaction heart again.
        viewer.binding.reactionsBar.reactionImage.performLongClick();
        await(() -> ReactionRoutes.of(StartTest.server).reactionOf(beach.getToken(), "viewerreact@example.com") == null
                && beach.getReactions().getOwnReaction() == null ? true : null);
        assertEquals(R.drawable.heart_plus_standard, shadowOf(viewer.binding.reactionsBar.reactionImage.getDrawable()).getCreatedFromResId());
        // Paged to Dunes, the row and the button show Dunes' reactions (none), not Beach's.
        int at = viewer.getCurrentPosition();
        swipe(viewer.pager, at == 0 ? -1 : 1);
        await(() -> viewer.getCurrentPosition() != at ? true : null);
        assertEquals(0, viewer.reactionsLayout.getChildCount());
        assertTrue(shadowOf(viewer.binding.reactionsBar.reactionImage.getDrawable()).getCreatedFromResId() != R.drawable.emoji_lol);
    }

    /**
     * The viewer's comments button (bound by MediaViewerActivity_ViewBinding) shows the photo's
     * comment count, readable, and its comments; one posted there counts, and the close hands it to card details.
     */
    @Test
    public void commentsButtonShowsThePhotosComments() throws Exception {
        StartTest.storeSession("viewercomments@example.com");
        String root = FolderRoutes.of(StartTest.server).root("viewercomments@example.com");
        String beach = MediaRoutes.of(StartTest.server).addPhoto(root, "Beach", PHOTO);
        CommentRoutes.of(StartTest.server).add("items", beach, "viewercomments@example.com", "Nice waves");
        MediaViewerActivity viewer = open(root, "Beach");
        View button = viewer.findViewById(R.id.activity_photo_viewer_comment_view_group);
        TextView count = button.findViewById(R.id.comment_count_text_view);
        assertTrue(button.isShown() && count.getTextSize() > 0);
        assertEquals("1", count.getText().toString());
        button.performClick();
        assertNotNull("the comments show Nice waves", await(() -> {
            CommentsFragment comments = (CommentsFragment) viewer.getSupportFragmentManager().findFragmentByTag(CommentsFragment.class.getName());
            return comments == null || comments.getView() == null ? null : CommentsTest.rowOf(comments, "Nice waves");
        }));
        // One posted there counts on the button (CommentsPresenter's count listeners).
        CommentsFragment comments = (CommentsFragment) viewer.getSupportFragmentManager().findFragmentByTag(CommentsFragment.class.getName());
        comments.inputField.setText("Great shot");
        comments.requireView().findViewById(R.id.fragment_comments_submit).performClick();
        assertEquals("2", await(() -> count.getText().toString().equals("2") ? "2" : null));
        // Closed, the viewer hands card details the new count (result 196, which card details reads).
        viewer.findViewById(R.id.activity_photo_viewer_close_button).performClick();
        assertEquals(196, shadowOf(viewer).getResultCode());
        assertEquals(2, shadowOf(viewer).getResultIntent().getIntExtra("parcelCommentCount", 0));
    }

    /** Opens the viewer's options (three dots) and taps the one with the label. */
    static void tapOption(MediaViewerActivity viewer, int label) {
        viewer.findViewById(R.id.activity_photo_viewer_three_dot_image_button).performClick();
        ViewGroup options = (ViewGroup) viewer.qualityPopup.getContentView();
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView option = (TextView) options.getChildAt(i);
            if (option.getText().toString().equals(viewer.getString(label))) option.performClick();
        }
    }

    /** A finger dragged across the view: to the left (-1, the next page) or to the right (1, the one before). */
    static void swipe(View view, int direction) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float from = view.getWidth() * (direction < 0 ? 0.9f : 0.1f);
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, from + direction * i * view.getWidth() * 0.08f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, from + direction * view.getWidth() * 0.8f, y, 0));
    }

    /** A video opens in the viewer from its details; a tap on its page hands the player its address and asks it to play. */
    @Test
    public void videoPagePlaysTheVideo() throws Exception {
        StartTest.storeSession("viewervideo@example.com");
        String root = FolderRoutes.of(StartTest.server).root("viewervideo@example.com");
        MediaRoutes.of(StartTest.server).addVideo(root, "Clip", PHOTO);
        MediaViewerActivity viewer = open(root, "Clip");
        viewer.pager.getChildAt(0).performClick();
        assertEquals(StartTest.server.url() + "media/Clip", viewer.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(viewer.player.getPlayWhenReady());
    }

    /** The viewer's options → Share and its Copy link button hand on the photo's landing page, which the server gives. */
    @Test
    public void shareAndCopyLinkHandOnTheLandingPage() throws Exception {
        MediaViewerActivity viewer = openBeach("viewershare@example.com");
        String page = StartTest.server.url() + "items/" + ((MyStuffItem) viewer.getCurrentMedia()).getToken();
        tapOption(viewer, R.string.label_share);
        assertEquals(page, ((Intent) nextChooser(viewer).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        viewer.findViewById(R.id.media_viewer_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) viewer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(page, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
