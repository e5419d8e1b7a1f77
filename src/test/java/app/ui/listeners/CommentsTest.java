package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.contacttokenizer.ui.ContactInputEditText;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import app.carddetails.observers.CardDetailsFragment;
import app.carddetails.observers.CardDetailsTest;
import app.checklist.ui2.ChecklistTest;
import app.taskcenter.TaskCenterTest;
import mystuff.observers.MyStuffRootTest;

import server.CommentRoutes;
import server.FolderRoutes;
import server.MemberRoutes;
import server.ReactionRoutes;
import ii.ReactionUserViewHolder;
import ii.ReactionUsersDialogFragment;
import viewholders.CommentRowViewHolder;

/** A folder's comments, opened by a comment link that starts the app: listed, posted, options on one's own, reacted to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class CommentsTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /** Each listed comment's text and its options button's visibility. */
    static Map<String, Integer> rows(CommentsFragment comments) {
        RecyclerView list = comments.requireView().findViewById(R.id.fragment_comments_recycler_view);
        Map<String, Integer> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof CommentRowViewHolder) {
                CommentRowViewHolder row = (CommentRowViewHolder) holder;
                rows.put(row.binding.commentText.getText().toString(), row.binding.optionsButton.getVisibility());
            }
        }
        return rows;
    }

    static CommentsFragment waitFor(HomeActivity activity, String text) throws InterruptedException {
        CommentsFragment comments = null;
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout);
            Fragment folder = host == null ? null : host.getChildFragmentManager().findFragmentById(R.id.my_stuff_navigation_frame_layout);
            if (folder instanceof FolderViewFragment) {
                comments = (CommentsFragment) folder.getChildFragmentManager().findFragmentByTag(CommentsFragment.class.getName());
            }
            if (comments != null && comments.getView() != null
                    && rows(comments).keySet().stream().anyMatch(row -> row.contains(text))) break;
        }
        assertNotNull(comments);
        assertNotNull(text + " is listed", optionsOf(comments, text));
        return comments;
    }

    /** The listed row of the comment whose text holds text, or null. */
    public static CommentRowViewHolder rowOf(CommentsFragment comments, String text) {
        RecyclerView list = comments.requireView().findViewById(R.id.fragment_comments_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof CommentRowViewHolder
                    && ((CommentRowViewHolder) holder).binding.commentText.getText().toString().contains(text)) return (CommentRowViewHolder) holder;
        }
        return null;
    }

    static Integer optionsOf(CommentsFragment comments, String text) {
        for (Map.Entry<String, Integer> row : rows(comments).entrySet()) if (row.getKey().contains(text)) return row.getValue();
        return null;
    }

    /** The colour the send button's icon is drawn in, in its present state (0: its own). */
    static int sendColour(View submit) {
        android.content.res.ColorStateList tint = androidx.core.widget.ImageViewCompat.getImageTintList((android.widget.ImageView) submit);
        return tint == null ? 0 : tint.getColorForState(submit.getDrawableState(), 0);
    }

    /** The app started by a folder comment's link, as Android starts it when the link is tapped. */
    static HomeActivity startedByLink(String folder, String comment) {
        return Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://app.tallatia.com/mybublup/#/mystuff/folders/folderToken/" + folder + "/comments/" + comment))).setup().visible().get();
    }

    @Test
    public void commentLinkOpensFolderCommentsAndPostsOne() throws Exception {
        String email = "talk@example.com";
        StartTest.storeSession(email);
        StartTest.server.addAccount("bo@example.com", "pass-word-1", "Bo", "Reis");
        String trip = FolderRoutes.of(StartTest.server).addFolder(email, null, "Trip");
        CommentRoutes talk = CommentRoutes.of(StartTest.server);
        String first = talk.add("folders", trip, "bo@example.com", "Looks great");
        HomeActivity activity = startedByLink(trip, first);
        CommentsFragment comments = waitFor(activity, "Looks great");
        View submit = comments.requireView().findViewById(R.id.fragment_comments_submit);

        // An empty (blank) comment can't be sent.
        comments.inputField.setText("   ");
        assertFalse(submit.isEnabled());
        int off = sendColour(submit);
        comments.inputField.setText("See you there");
        assertTrue(submit.isEnabled());
        assertNotEquals("the send button shows whether it can send", off, sendColour(submit));
        submit.performClick();
        comments = waitFor(activity, "See you there");
        assertEquals(2, talk.texts("folders", trip).size());
        assertEquals("See you there", talk.texts("folders", trip).get(1));

        // The options (edit, delete) show on one's own comment, and to the folder's owner, who manages its comments,
        // on the others' too (CommentsPresenter.bindCommentRow).
        assertEquals(Integer.valueOf(View.VISIBLE), optionsOf(comments, "See you there"));
        assertEquals(Integer.valueOf(View.VISIBLE), optionsOf(comments, "Looks great"));
        // The list and the input row are on the screen; a row shows its picture and options, not its (closed) editor.
        CommentRowViewHolder row = rowOf(comments, "Looks great");
        assertTrue(row.binding.commentText.getGlobalVisibleRect(new android.graphics.Rect()) && submit.getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(row.binding.avatar.image.getHeight() > 1 && row.binding.optionsButton.getHeight() > 0 && !row.binding.editInput.isShown());
        assertTrue("a picture-less commenter's avatar shows its placeholder", row.binding.avatar.image.getHierarchy().hasPlaceholderImage());
        // The row names its author apart from the text, and dates the comment posted a moment ago "just now".
        assertEquals("Bo: Looks great", row.binding.commentText.getText().toString());
        assertEquals(comments.getString(R.string.label_just_now), row.binding.timeText.getText().toString());
        // The toolbar's title ends where the folder's info button starts, not under it.
        View info = comments.requireView().findViewById(R.id.fragment_comments_info_button);
        assertTrue(info.isShown() && comments.requireView().findViewById(R.id.fragment_comments_toolbar).getRight() <= info.getLeft());
    }

    /**
     * A long press on a comment's react button shows the reaction picker; a tap on a reaction sends it for that comment
     * (CommentsPresenter.onReact), and the row's react button and reactions row show it.
     */
    @Test
    public void longPressOnACommentsReactPicksAReaction() throws Exception {
        String email = "fan@example.com";
        StartTest.storeSession(email);
        String party = FolderRoutes.of(StartTest.server).addFolder(email, null, "Party");
        String cake = CommentRoutes.of(StartTest.server).add("folders", party, email, "Cake at six");
        HomeActivity activity = startedByLink(party, cake);
        CommentsFragment comments = waitFor(activity, "Cake at six");

        View react = rowOf(comments, "Cake at six").binding.data.reactionContainer;
        assertTrue(react.isEnabled());
        assertTrue(react.performLongClick());
        PopupWindow popup = comments.longPressPopup;
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.reactions_pop_up_window_lol_icon).performClick();
        assertFalse(popup.isShowing());
        TaskCenterTest.waitFor(() -> "lol".equals(ReactionRoutes.of(StartTest.server).reactionOf(cake, email)));
        assertEquals("lol", ReactionRoutes.of(StartTest.server).reactionOf(cake, email));
        TaskCenterTest.waitFor(() -> ChecklistTest.texts(rowOf(comments, "Cake at six").binding.reactionsView).contains("1"));
        CommentRowViewHolder row = rowOf(comments, "Cake at six");
        assertEquals(java.util.List.of("1"), ChecklistTest.texts(row.binding.reactionsView));
        View count = row.binding.reactionsView.getChildAt(row.binding.reactionsView.getChildCount() - 1); // readable
        assertEquals(255, android.graphics.Color.alpha(((android.widget.TextView) count).getCurrentTextColor()));
        assertEquals(R.drawable.emoji_lol, shadowOf(row.binding.data.reactionImage.getDrawable()).getCreatedFromResId());
    }

    /**
     * A tap on a comment's reactions row lists who reacted (ReactionUsersDialogFragment, case 3 of the row's binding);
     * a tap on its react button toggles the heart (case 1, CommentsPresenter.onHeartClicked): sent, then taken back.
     */
    @Test
    public void commentsReactionsRowListsWhoReactedAndReactTogglesHeart() throws Exception {
        String email = "host@example.com";
        StartTest.storeSession(email);
        StartTest.server.addAccount("cy@example.com", "pass-word-1", "Cy", "Berg");
        String picnic = FolderRoutes.of(StartTest.server).addFolder(email, null, "Picnic");
        MemberRoutes.of(StartTest.server).addMember(picnic, email, "cy@example.com", "contributor");
        String plates = CommentRoutes.of(StartTest.server).add("folders", picnic, email, "Bring plates");
        ReactionRoutes reactions = ReactionRoutes.of(StartTest.server);
        reactions.add(plates, "cy@example.com", "lol");
        HomeActivity activity = startedByLink(picnic, plates);
        CommentsFragment comments = waitFor(activity, "Bring plates");

        rowOf(comments, "Bring plates").binding.data.reactionsLayout.performClick();
        ReactionUsersDialogFragment users = CardDetailsTest.await(() -> {
            Fragment shown = comments.getChildFragmentManager().findFragmentByTag(ReactionUsersDialogFragment.class.getName());
            return shown != null && shown.getView() != null && ChecklistTest.texts(shown.getView()).contains("Cy") ? (ReactionUsersDialogFragment) shown : null;
        });
        assertNotNull(users);
        RecyclerView list = users.binding.recyclerView;
        ReactionUserViewHolder cy = (ReactionUserViewHolder) list.getChildViewHolder(list.getChildAt(1));
        assertEquals("Cy", cy.binding.countText.getText().toString());
        assertEquals(R.drawable.emoji_lol, shadowOf(cy.binding.reactionImage.getDrawable()).getCreatedFromResId());
        assertTrue("her avatar (no picture) shows its placeholder", cy.binding.avatarImage.getHierarchy().hasPlaceholderImage());
        // The header's reactions row shows the reaction: its icon has a width, its count a colour.
        android.view.ViewGroup header = ((ii.ReactionHeaderViewHolder) list.getChildViewHolder(list.getChildAt(0))).binding.reactionsLayout;
        assertTrue(header.getChildAt(0).getWidth() > 0 && ((android.widget.TextView) header.getChildAt(header.getChildCount() - 1)).getCurrentTextColor() != 0);
        View emoji = cy.binding.reactionImage; // her reaction, within its padding, as large as the header's
        assertTrue(emoji.getWidth() - emoji.getPaddingLeft() - emoji.getPaddingRight() >= header.getChildAt(0).getWidth());
        users.dismiss();

        rowOf(comments, "Bring plates").binding.data.reactionContainer.performClick();
        TaskCenterTest.waitFor(() -> "heart".equals(reactions.reactionOf(plates, email)));
        assertEquals("heart", reactions.reactionOf(plates, email));
        TaskCenterTest.waitFor(() -> ChecklistTest.texts(rowOf(comments, "Bring plates").binding.reactionsView).contains("2"));
        rowOf(comments, "Bring plates").binding.data.reactionContainer.performClick();
        TaskCenterTest.waitFor(() -> reactions.reactionOf(plates, email) == null);
        assertEquals(null, reactions.reactionOf(plates, email));
    }

    /**
     * Card details' comments button (CardDetailsViewModel.openComments → folderSelected) shows the item's comments; after
     * one is posted there and the comments are closed (back), the button counts it.
     */
    @Test
    public void cardDetailsCommentsButtonShowsTheItemsComments() throws Exception {
        String email = "itemtalk@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String soup = folders.addItem(folders.root(email), "Soup", "https://example.com/soup");
        folders.layout(folders.root(email), "list");
        CommentRoutes.of(StartTest.server).add("items", soup, email, "Needs salt");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        CardDetailsFragment card = CardDetailsTest.openDetails(MyStuffRootTest.shownFolder(activity, folders.root(email), "Soup"), "Soup");
        View button = card.requireView().findViewById(R.id.list_item_details_comments);
        android.widget.TextView count = button.findViewById(R.id.comment_count_text_view); // its count, readable
        assertTrue(button.isShown() && count.getTextSize() > 0 && count.getText().toString().equals("1"));
        button.performClick();
        assertNotNull("the comments show Needs salt", CardDetailsTest.await(() -> {
            CommentsFragment comments = (CommentsFragment) card.getChildFragmentManager().findFragmentByTag(CommentsFragment.class.getName());
            return comments == null || comments.getView() == null ? null : rowOf(comments, "Needs salt");
        }));
        // The toolbar names the item by its display title (the list's item keeps only its name).
        CommentsFragment comments = (CommentsFragment) card.getChildFragmentManager().findFragmentByTag(CommentsFragment.class.getName());
        assertEquals("Soup", String.valueOf(((androidx.appcompat.widget.Toolbar) comments.requireView().findViewById(R.id.fragment_comments_toolbar)).getTitle()));
        comments.inputField.setText("Less pepper");
        comments.requireView().findViewById(R.id.fragment_comments_submit).performClick();
        CardDetailsTest.await(() -> rowOf(comments, "Less pepper"));
        comments.requireDialog().onBackPressed();
        assertEquals("2", CardDetailsTest.await(() -> count.getText().toString().equals("2") ? "2" : null));
    }

    /**
     * An item without comments: its comments, from card details, stay open once loaded (the page's end had taken its
     * count of 0 as "close", CommentsView.navigateBack), showing the empty text and the comment box for a first one.
     */
    @Test
    public void itemWithoutCommentsKeepsItsCommentsOpen() throws Exception {
        String email = "firsttalk@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        folders.addItem(folders.root(email), "Stew", "https://example.com/stew");
        folders.layout(folders.root(email), "list");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        CardDetailsFragment card = CardDetailsTest.openDetails(MyStuffRootTest.shownFolder(activity, folders.root(email), "Stew"), "Stew");
        card.requireView().findViewById(R.id.list_item_details_comments).performClick();
        CommentsFragment comments = CardDetailsTest.await(() -> { // loaded: its progress hidden
            CommentsFragment shown = (CommentsFragment) card.getChildFragmentManager().findFragmentByTag(CommentsFragment.class.getName());
            return shown == null || shown.getView() == null
                    || shown.requireView().findViewById(R.id.fragment_comments_progress_bar).getVisibility() != View.GONE ? null : shown;
        });
        assertNotNull("the comments stay open", comments);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(comments.isAdded() && comments.inputField.isShown()
                && comments.requireView().findViewById(R.id.fragment_comments_blank_text_view).isShown());
    }

    /** Taps the options button of the comment whose text holds text; returns the menu it shows. */
    static android.widget.ListView options(CommentsFragment comments, String text) {
        rowOf(comments, text).binding.optionsButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (android.widget.ListView) shadowOf(comments.requireActivity().getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * A member (who doesn't manage the folder) edits, then deletes, their own comment through its options menu (Edit,
     * Delete): the server keeps the change and the list shows it. Another member's comment offers no options
     * (CommentsPresenter.bindCommentRow).
     */
    @Test
    public void ownCommentIsEditedThenDeletedAnothersOffersNeither() throws Exception {
        String email = "mem@example.com";
        String me = StartTest.storeSession(email).getUserToken();
        StartTest.server.addAccount("di@example.com", "pass-word-1", "Di", "Ames");
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String camp = folders.addFolder("di@example.com", null, "Camp");
        folders.share(camp, me);
        CommentRoutes talk = CommentRoutes.of(StartTest.server);
        String first = talk.add("folders", camp, "di@example.com", "Tents ready");
        String mine = talk.add("folders", camp, email, "Bring rope");
        ReactionRoutes.of(StartTest.server).add(first, "di@example.com", "lol");
        HomeActivity activity = startedByLink(camp, first);
        CommentsFragment comments = waitFor(activity, "Bring rope");
        assertEquals(Integer.valueOf(View.INVISIBLE), optionsOf(comments, "Tents ready"));

        android.widget.ListView menu = options(comments, "Bring rope");
        assertEquals(java.util.List.of("Edit", "Delete"), ChecklistTest.texts(menu));
        menu.performItemClick(null, 0, 0);
        TaskCenterTest.waitFor(() -> rowOf(comments, "Bring rope").binding.editContainer.getVisibility() == View.VISIBLE);
        rowOf(comments, "Bring rope").binding.editInput.setText("Bring rope and pegs");
        rowOf(comments, "Bring rope").binding.saveEditButton.performClick();
        waitFor(activity, "Bring rope and pegs");
        assertEquals("Bring rope and pegs", talk.texts("folders", camp).get(1));
        // The edited comment's row, perhaps the other comment's row reused, shows no reactions: it has none.
        assertEquals(java.util.List.of(), ChecklistTest.texts(rowOf(comments, "Bring rope and pegs").binding.reactionsView));

        options(comments, "Bring rope and pegs").performItemClick(null, 1, 1);
        String deleted = comments.getString(R.string.list_item_deleted_comment_text);
        waitFor(activity, deleted);
        assertTrue(talk.find(mine).get("comment_deleted").getAsBoolean());
    }

    /**
     * A comment's Reply puts the input in reply mode; the reply is posted under the comment (the COMMENTS type,
     * CommentsPresenter.onSendComment), the server keeps it as that comment's reply, and the screen lists it right under
     * the comment, as a reply, which offers no Reply of its own; a second reply lists after the first.
     */
    @Test
    public void replyThreadsUnderItsComment() throws Exception {
        String email = "camp@example.com";
        StartTest.storeSession(email);
        String camp = FolderRoutes.of(StartTest.server).addFolder(email, null, "Camp");
        CommentRoutes talk = CommentRoutes.of(StartTest.server);
        String tents = talk.add("folders", camp, email, "Tents?");
        talk.add("folders", camp, email, "Food later");
        HomeActivity activity = startedByLink(camp, tents);
        CommentsFragment comments = waitFor(activity, "Food later");

        View reply = rowOf(comments, "Tents?").binding.replyText;
        assertTrue(reply.isShown());
        reply.performClick();
        assertEquals("Replying to Ana Lima", ((android.widget.TextView) comments.requireView()
                .findViewById(R.id.fragment_comments_reply_to_user_text_view)).getText().toString());
        comments.inputField.setText("Two tents");
        comments.requireView().findViewById(R.id.fragment_comments_submit).performClick();
        comments = waitFor(activity, "Two tents");
        assertEquals("Add a comment", String.valueOf(comments.inputField.getHint())); // the reply is sent: a comment next
        assertEquals(java.util.List.of("Two tents"), talk.texts("comments", tents));
        assertEquals(2, talk.texts("folders", camp).size());
        CommentRowViewHolder row = rowOf(comments, "Two tents");
        assertEquals(rowOf(comments, "Tents?").getLayoutPosition() + 1, row.getLayoutPosition());
        assertEquals(tents, ((com.tallatia.tallatia.app.data.models.Comment) row.itemView.getTag()).parentId());
        assertFalse(row.binding.replyText.isShown());
        // The thread's "Add a reply" row, next, shows the user's picture (here its placeholder) before its hint.
        RecyclerView list = comments.requireView().findViewById(R.id.fragment_comments_recycler_view);
        View avatar = ((viewholders.ReplyInputViewHolder) list.findViewHolderForLayoutPosition(row.getLayoutPosition() + 1)).binding.avatar.image;
        assertTrue(avatar.getHeight() > 0 && ((com.facebook.drawee.view.SimpleDraweeView) avatar).getHierarchy().hasPlaceholderImage());
        rowOf(comments, "Tents?").binding.replyText.performClick();
        comments.inputField.setText("And a tarp");
        comments.requireView().findViewById(R.id.fragment_comments_submit).performClick();
        comments = waitFor(activity, "And a tarp");
        assertEquals(rowOf(comments, "Two tents").getLayoutPosition() + 1, rowOf(comments, "And a tarp").getLayoutPosition());
    }

    /**
     * In a folder shared with Ines, "@" and the start of her user name in the comment box suggest her (the folder's
     * members, CommentsFragment.refreshSuggestions); the pick writes "@Ines" and the post sends the server her user name
     * among the comment's mentions (included_usernames[]). The folder's owner, in a group folder, has no "@" button
     * (CommentsPresenter.onResume: showGroupInput), nor after editing a comment (exitEditMode).
     */
    @Test
    public void atAndPartOfANameSuggestsTheMemberAndThePostMentionsHer() throws Exception {
        String email = "lead@example.com";
        StartTest.storeSession(email);
        StartTest.server.addAccount("ines@example.com", "pass-word-1", "Ines", "Sol");
        String hike = FolderRoutes.of(StartTest.server).addFolder(email, null, "Hike");
        FolderRoutes.of(StartTest.server).shareWith(hike, "ines@example.com");
        FolderRoutes.of(StartTest.server).disableFolderMentions(hike);
        CommentRoutes talk = CommentRoutes.of(StartTest.server);
        String boots = talk.add("folders", hike, "ines@example.com", "Boots on");
        HomeActivity activity = startedByLink(hike, boots);
        CommentsFragment comments = waitFor(activity, "Boots on");
        View at = comments.requireView().findViewById(R.id.fragment_comments_at_button);
        assertEquals(View.GONE, at.getVisibility());
        ContactInputEditText input = comments.inputField;
        input.requestFocus();
        // The comments dialog's window is shown and has the focus, as on a device.
        ViewParent window = input.getRootView().getParent();
        ReflectionHelpers.callInstanceMethod(window, "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        ((ShadowViewRootImpl) Shadow.extract(window)).callWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();

        input.setSelection(0);
        input.append("@I");
        input.append("n");
        TaskCenterTest.waitFor(input::isPopupShowing);
        assertTrue(input.isPopupShowing());
        ListView suggestions = shadowOf(activity.getApplication()).getLatestListPopupWindow().getListView();
        assertEquals("@Ines", suggestions.getAdapter().getItem(0).toString());
        // Its row shows the handle above the member's name, not over it.
        TaskCenterTest.waitFor(() -> suggestions.getChildCount() > 0);
        app.databinding.ItemBrandPreviewBinding row = (app.databinding.ItemBrandPreviewBinding) suggestions.getChildAt(0).getTag();
        assertTrue(row.previewTitleText.getTop() >= row.previewSubtitleText.getBottom() && row.previewSubtitleText.getHeight() > 0);
        suggestions.performItemClick(null, 0, 0);
        assertEquals("@Ines ", input.getText().toString());
        comments.requireView().findViewById(R.id.fragment_comments_submit).performClick();
        TaskCenterTest.waitFor(() -> talk.mentions("@Ines") != null);
        assertEquals(java.util.List.of("@Ines"), talk.mentions("@Ines")); // the picked member, once
        TaskCenterTest.waitFor(() -> input.length() == 0); // the send empties the box (and drops its cursor)
        options(comments, "@Ines").performItemClick(null, 0, 0);
        TaskCenterTest.waitFor(() -> rowOf(comments, "@Ines").binding.editContainer.getVisibility() == View.VISIBLE);
        rowOf(comments, "@Ines").binding.editInput.setText("Ines, boots?");
        rowOf(comments, "@Ines").binding.saveEditButton.performClick();
        waitFor(activity, "Ines, boots?");
        assertEquals(View.GONE, at.getVisibility());
        input.setSelection(0);
        input.append("@fo"); // the folder's mentions are off (folder_mentions_disabled): "@folder" isn't offered
        ListAdapter offered = input.getAdapter();
        for (int i = 0; i < offered.getCount(); i++) assertNotEquals("@folder", offered.getItem(i).toString());
    }
}
