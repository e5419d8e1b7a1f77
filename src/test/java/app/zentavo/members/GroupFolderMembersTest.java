package app.zentavo.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static mystuff.observers.MyStuffRootTest.texts;
import static org.robolectric.Shadows.shadowOf;
import static mystuff.observers.MyStuffRootTest.shownFolder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;


import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.Invitation;
import com.tallatia.tallatia.mystuff.data.Member;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewDialogObserver;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.alerts2.GenericAlertDialogFragment;
import app.purchase.ui.PurchaseFragment;
import app.databinding.EditingPermissionBinding;
import app.databinding.TextItemBinding;
import app.groupfolder.model.MembersFragment;
import app.groupfolder.viewmodel.InvitationViewHolder;
import app.groupfolder.viewmodel.MemberViewHolder;
import app.groupfolder.viewmodel.SoldaBexViewHolder;
import app.invitationlink.InvitationLinkFragment;
import app.ralrato.ResendInvitationFragment;
import invitemembers.InviteMembersBottomSheet;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.FolderRoutes;
import server.MemberRoutes;

/** A group folder's members, opened from its folder view: the screen loads the members the server keeps for the folder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class GroupFolderMembersTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /** Signed in as the owner of a folder "Trip", the folder view of Trip (opened from its tile on My Stuff). */
    public static FolderViewFragment tripFolderView(String owner) throws Exception {
        StartTest.storeSession(owner);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String trip = folders.addFolder(owner, null, "Trip");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment root = shownFolder(activity, folders.root(owner), "Trip");
        // The tile's own click goes through a merged handler class (see FolderViewTest).
        for (Folder2 child : root.viewModel.getCurrentFolder().getChildren()) {
            if ("Trip".equals(child.getName())) root.onFolderSelected(root.viewModel, child);
        }
        return shownFolder(activity, trip, null);
    }

    /** The names of the members the screen loaded, once there are at least the given number, or after 10 s. */
    public static List<String> loadedMembers(GroupFolderMembersDialogFragment members, int count) throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 200 && names.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            names.clear();
            for (Member member : members.membersViewModel.getMembers()) names.add(member.getFullName());
        }
        return names;
    }

    /**
     * A finger pulls the list down from its top and lifts: the list lies in the SwipeRefreshLayout, which takes the pull
     * past its trigger distance and starts refreshing. The spinner's animation, whose end tells the refresh listener,
     * doesn't end under Robolectric, so the listener is then called as that end does. This build's members screen loads
     * its list this way only: the first load ran through the paged list's remote mediator (MembersRemoteMediator), which nothing constructs.
     */
    public static void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // laid out
        float x = layout.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, 10 + 40 * i, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 410, 0));
        assertTrue(layout.isRefreshing());
        try {
            java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the folder's members through the folder view's observer (FolderViewDialogObserver case 2: nothing in this
     * version posts its event). The case opens the shell MembersFragment, which shows the members screen for a group
     * folder.
     */
    public static GroupFolderMembersDialogFragment openMembers(FolderViewFragment folderView) {
        new FolderViewDialogObserver(folderView, 2).onChanged(kotlin.Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        MembersFragment shell = (MembersFragment) folderView.getChildFragmentManager()
                .findFragmentByTag(MembersFragment.class.getName());
        GroupFolderMembersDialogFragment members = (GroupFolderMembersDialogFragment) shell.getChildFragmentManager()
                .findFragmentById(shell.binding.container.getId());
        pullToRefresh(members.getBinding().refreshLayout);
        return members;
    }

    @Test
    public void membersOfTheFolderShowFromTheServer() throws Exception {
        StartTest.server.addAccount("bea@example.com", "pass-word-2", "Bea", "Costa");
        FolderViewFragment trip = tripFolderView("owner@example.com");
        MemberRoutes.of(StartTest.server).addMember(trip.viewModel.getCurrentFolder().getToken(), "owner@example.com",
                "bea@example.com", "editor");
        MemberRoutes.of(StartTest.server).invite(trip.viewModel.getCurrentFolder().getToken(), "owner@example.com", "Trip",
                "cy@example.com", "viewer");
        MemberRoutes.of(StartTest.server).addLink(trip.viewModel.getCurrentFolder().getToken(), "owner@example.com", "viewer");

        GroupFolderMembersDialogFragment members = openMembers(trip);
        assertEquals(List.of("Ana Lima", "Bea Costa"), loadedMembers(members, 2));
        List<String> rows = texts(members.getBinding().recyclerView);
        assertTrue(rows.toString(), rows.containsAll(List.of("Ana Lima", "Bea Costa", "cy@example.com")));
        // The filter bar shows once (the list's header row; the toolbar's copy waits for a scroll) and opens no popup untapped.
        assertEquals(android.view.View.GONE, members.getBinding().toolbarBinding.headerContainer.getVisibility());
        assertNull(members.getPopupWindow());
        // The header row shows neither the filter control (the organization header's) nor the empty label (members came).
        app.databinding.SoldaBexBinding2 header = ((SoldaBexViewHolder) members.getBinding().recyclerView.findViewHolderForAdapterPosition(0)).getBinding().headerBinding;
        assertEquals(List.of(android.view.View.GONE, android.view.View.GONE), List.of(header.resetButton.getVisibility(), header.emptyLabel.getVisibility()));
        // The folder's own-members choice (the binding's first radio, onOwnMembersChecked) says so; its sibling says "same as".
        assertEquals("Its own members", ((SoldaBexViewHolder) members.getBinding().recyclerView.findViewHolderForAdapterPosition(0))
                .getBinding().rootFolderBinding.firstRadio.getText().toString());
        header.iconView.performClick();
        assertTrue(members.getPopupWindow().isShowing());
        assertTrue(members.getBinding().toolbar.getNavigationIcon() != null); // the toolbar's close control, its listener's
        // Outside edit mode the action-mode bar's button (the screen's memberFilter) and a member row's check box are hidden.
        assertEquals(List.of(android.view.View.GONE, android.view.View.GONE), List.of(members.getBinding().searchBar.button.getVisibility(),
                memberRow(members.getBinding().recyclerView, "Bea Costa").getBinding().selectCheckBox.getVisibility()));
        // The invitation's row, as the list binds it when it scrolls into view, shows the invitee and no check box at once.
        RecyclerView.Adapter adapter = members.getBinding().recyclerView.getAdapter();
        InvitationViewHolder invitation = (InvitationViewHolder) adapter.createViewHolder(members.getBinding().recyclerView, 1);
        adapter.bindViewHolder(invitation, adapter.getItemCount() - 1);
        assertEquals(List.of("cy@example.com", android.view.View.GONE), List.of(invitation.getBinding().nameText.getText().toString(),
                invitation.getBinding().selectAllCheckbox.getVisibility()));
        // So does the invitation link's row (after the header): its check box is hidden at once.
        app.groupfolder.viewmodel.GroupFolderMembersViewHolder link = (app.groupfolder.viewmodel.GroupFolderMembersViewHolder) adapter.createViewHolder(members.getBinding().recyclerView, 2);
        adapter.bindViewHolder(link, 1);
        assertEquals(android.view.View.GONE, link.binding.selectCheckBox.getVisibility());
    }

    /** The owner taps a member's permission control and picks "view": the server keeps the member's new role. */
    @Test
    public void changingAMembersPermissionReachesTheServer() throws Exception {
        StartTest.server.addAccount("dan@example.com", "pass-word-2", "Dan", "Reis");
        FolderViewFragment trip = tripFolderView("host@example.com");
        String token = trip.viewModel.getCurrentFolder().getToken();
        MemberRoutes server = MemberRoutes.of(StartTest.server);
        server.addMember(token, "host@example.com", "dan@example.com", "editor");
        GroupFolderMembersDialogFragment members = openMembers(trip);
        loadedMembers(members, 2);
        shadowOf(Looper.getMainLooper()).idle();

        memberRow(members.getBinding().recyclerView, "Dan Reis").getBinding().avatarBinding.permissionGroup.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditingPermissionBinding options = DataBindingUtil.getBinding(members.getPopupWindow().getContentView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // laid out
        assertTrue(options.getRoot().findViewById(com.tallatia.tallatia.R.id.dialog_permission_view_header).getWidth() > 0); // its words show
        // Nothing marks a role in this menu, so no row shows the check mark (each did)
        assertEquals(android.view.View.GONE, options.getRoot().findViewById(com.tallatia.tallatia.R.id.dialog_permissions_view_check_image_view).getVisibility());
        options.containerLayout.performClick(); // "View"
        for (int i = 0; i < 200 && !server.role(token, "dan@example.com").equals("viewer"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("viewer", server.role(token, "dan@example.com"));
    }

    /** A free account giving a member the paid Admin role (the row's permission options) gets the plans; the role stays. */
    @Test
    public void freeAccountChoosingAdminGetsTheUpgrade() throws Exception {
        StartTest.server.addAccount("eva@example.com", "pass-word-2", "Eva", "Lima");
        FolderViewFragment trip = tripFolderView("free-host@example.com");
        String token = trip.viewModel.getCurrentFolder().getToken();
        MemberRoutes server = MemberRoutes.of(StartTest.server);
        server.addMember(token, "free-host@example.com", "eva@example.com", "editor");
        GroupFolderMembersDialogFragment members = openMembers(trip);
        loadedMembers(members, 2);
        for (int i = 0; i < 200 && members.membersViewModel.getUser() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        memberRow(members.getBinding().recyclerView, "Eva Lima").getBinding().avatarBinding.permissionGroup.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditingPermissionBinding options = DataBindingUtil.getBinding(members.getPopupWindow().getContentView());
        assertEquals(android.view.View.VISIBLE, options.optionsLayout.getVisibility());
        options.optionsLayout.performClick(); // "Admin"
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(members.getParentFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()) instanceof PurchaseFragment);
        assertEquals("editor", server.role(token, "eva@example.com"));
    }

    /**
     * A group folder inside another (each with its own members, who have no account yet), opened from My Stuff: the
     * members screen's toolbar reads "Members", its header names the folder and its parent, and the folder's own
     * members are the choice checked, not "the same as in" its parent.
     */
    @Test
    public void aNestedGroupFolderShowsItsOwnMembersChoice() throws Exception {
        String owner = "nest@example.com";
        StartTest.storeSession(owner);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String camping = folders.addFolder(owner, null, "Camping");
        String lakeside = folders.addFolder(owner, camping, "Lakeside");
        MemberRoutes.of(StartTest.server).addMember(camping, owner, "dee@example.com", "editor");
        MemberRoutes.of(StartTest.server).addMember(lakeside, owner, "eli@example.com", "viewer");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment folderView = shownFolder(activity, folders.root(owner), "Camping");
        for (String[] step : new String[][] {{"Camping", camping, "Lakeside"}, {"Lakeside", lakeside, null}}) { // as tripFolderView does
            for (Folder2 child : folderView.viewModel.getCurrentFolder().getChildren()) {
                if (step[0].equals(child.getName())) folderView.onFolderSelected(folderView.viewModel, child);
            }
            folderView = shownFolder(activity, step[1], step[2]);
        }
        GroupFolderMembersDialogFragment members = openMembers(folderView);
        assertEquals(List.of("Ana Lima", "eli@example.com"), loadedMembers(members, 2));
        shadowOf(Looper.getMainLooper()).idle();
        app.databinding.FolderMembersBinding header = (app.databinding.FolderMembersBinding) ((SoldaBexViewHolder) members.getBinding()
                .recyclerView.findViewHolderForAdapterPosition(0)).getBinding().rootFolderBinding;
        assertEquals(List.of("Members", true, "Members are the same as in Camping", true, false), List.of(
                String.valueOf(members.getBinding().toolbar.getTitle()),
                texts(header.getRoot()).containsAll(List.of("Members of Lakeside in Camping", "Members for Lakeside")),
                header.secondRadio.getText().toString(), header.firstRadio.isChecked(), header.secondRadio.isChecked()));
    }

    /**
     * A folder of the owner's own (not a group folder) whose answer brought no cover image info: its members screen
     * opens and the header names the folder (its thumbnail was read from that missing image info).
     */
    @Test
    public void aFolderWithNoImageInfoShowsItsMembersHeader() throws Exception {
        FolderViewFragment trip = tripFolderView("plain@example.com");
        trip.viewModel.getCurrentFolder().setImageInfo(null); // as an answer without "image_info" leaves it
        GroupFolderMembersDialogFragment members = openMembers(trip);
        assertEquals(List.of("Ana Lima"), loadedMembers(members, 1));
        shadowOf(Looper.getMainLooper()).idle();
        app.databinding.FolderMembersBinding header = (app.databinding.FolderMembersBinding) ((SoldaBexViewHolder) members.getBinding()
                .recyclerView.findViewHolderForAdapterPosition(0)).getBinding().rootFolderBinding;
        assertEquals("Members for Trip", header.folderTitleText.getText().toString());
    }

    /** The member row showing the name. */
    static MemberViewHolder memberRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
            if (row instanceof MemberViewHolder && name.contentEquals(((MemberViewHolder) row).getBinding().nameLabel.getText())) return (MemberViewHolder) row;
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * A finger drags the row to the start, past half the list's width, and lifts: the list's ItemTouchHelper takes the
     * swipe, the frame drawn meanwhile (SwipeActionCallback.onChildDraw) shows "Remove" and sets the touch listener that
     * acts on the release.
     */
    public static GenericAlertDialogFragment swipeToStart(GroupFolderMembersDialogFragment members, String name) {
        dragToStart(members.getBinding().recyclerView, memberRow(members.getBinding().recyclerView, name).itemView);
        return (GenericAlertDialogFragment) members.getChildFragmentManager().findFragmentByTag(GenericAlertDialogFragment.class.getName());
    }

    /** The drag itself: the row's view to the start, past half the list's width, and the finger lifted. */
    public static void dragToStart(RecyclerView list, android.view.View row) {
        float y = row.getTop() + row.getHeight() / 2f, from = list.getWidth() * 0.6f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, from - list.getWidth() * 0.058f * i, y, 0));
        }
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, from - list.getWidth() * 0.58f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The confirmation's button showing the text. */
    static TextView button(GenericAlertDialogFragment alert, String text) {
        return text.contentEquals(alert.binding.positiveButton.getText()) ? alert.binding.positiveButton : alert.binding.negativeButton;
    }

    /** The owner swipes a member's row away and confirms "Remove": the member leaves the list and the server. */
    @Test
    public void swipingAMemberAwayRemovesThemFromTheFolder() throws Exception {
        StartTest.server.addAccount("fay@example.com", "pass-word-2", "Fay", "Nunes");
        FolderViewFragment trip = tripFolderView("lead@example.com");
        String token = trip.viewModel.getCurrentFolder().getToken();
        MemberRoutes server = MemberRoutes.of(StartTest.server);
        server.addMember(token, "lead@example.com", "fay@example.com", "editor");
        GroupFolderMembersDialogFragment members = openMembers(trip);
        loadedMembers(members, 2);
        shadowOf(Looper.getMainLooper()).idle();

        GenericAlertDialogFragment confirm = swipeToStart(members, "Fay Nunes");
        button(confirm, members.getString(com.tallatia.tallatia.R.string.menu_remove)).performClick();
        for (int i = 0; i < 200 && texts(members.getBinding().recyclerView).contains("Fay Nunes"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertFalse(texts(members.getBinding().recyclerView).contains("Fay Nunes"));
        assertEquals(List.of("lead@example.com"), server.members(token));
    }

    /** Removing is confirmed first (cancelled, the member stays), and the owner's row can't be swiped away. */
    @Test
    public void removalIsConfirmedAndTheOwnerStays() throws Exception {
        StartTest.server.addAccount("gil@example.com", "pass-word-2", "Gil", "Sousa");
        FolderViewFragment trip = tripFolderView("head@example.com");
        String token = trip.viewModel.getCurrentFolder().getToken();
        MemberRoutes.of(StartTest.server).addMember(token, "head@example.com", "gil@example.com", "viewer");
        GroupFolderMembersDialogFragment members = openMembers(trip);
        loadedMembers(members, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(swipeToStart(members, "Ana Lima")); // the owner (the signed-in user)
        GenericAlertDialogFragment confirm = swipeToStart(members, "Gil Sousa");
        String remove = members.getString(com.tallatia.tallatia.R.string.menu_remove);
        TextView cancel = button(confirm, remove) == confirm.binding.positiveButton ? confirm.binding.negativeButton : confirm.binding.positiveButton;
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(members.getBinding().recyclerView).contains("Gil Sousa"));
        assertEquals(List.of("head@example.com", "gil@example.com"), MemberRoutes.of(StartTest.server).members(token));
    }

    /**
     * The owner taps the list header's title, then the popup's "Resend all" and the dialog's Resend: the server sends
     * the pending invitation again, and the app says so (ResendCallback's toast for a resend of all).
     */
    @Test
    public void resendingAllInvitationsSendsThemAgain() throws Exception {
        FolderViewFragment trip = tripFolderView("host2@example.com");
        String token = trip.viewModel.getCurrentFolder().getToken();
        MemberRoutes server = MemberRoutes.of(StartTest.server);
        server.invite(token, "host2@example.com", "Trip", "ivo@example.com", "viewer");
        GroupFolderMembersDialogFragment members = openMembers(trip);
        loadedMembers(members, 1);
        shadowOf(Looper.getMainLooper()).idle();

        ((SoldaBexViewHolder) members.getBinding().recyclerView.findViewHolderForAdapterPosition(0)).getBinding().headerBinding.filterTitle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextItemBinding popup = DataBindingUtil.getBinding(members.getPopupWindow().getContentView());
        assertEquals(members.getString(com.tallatia.tallatia.R.string.label_resend_all), popup.textView.getText().toString());
        popup.textView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ResendInvitationFragment resend = (ResendInvitationFragment) members.getChildFragmentManager()
                .findFragmentByTag(ResendInvitationFragment.class.getName());
        resend.binding.toolbar.getMenu().performIdentifierAction(com.tallatia.tallatia.R.id.action_invite_user, 0);
        for (int i = 0; i < 200 && !"Invitations resent".equals(ShadowToast.getTextOfLatestToast()); i++) { // the answer back in the app
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, server.sends(token, "ivo@example.com"));
        assertEquals("Invitations resent", ShadowToast.getTextOfLatestToast());
    }

    /**
     * On a tablet the members screen's inline "invite by link" option (onSelectionChanged) opens the invitation link
     * screen and puts the list in its edit mode, which stays once that screen is closed; a tap on a pending invitation's
     * row then selects it (onUserChecked), and the header title's "Resend selected (1)" and the dialog's Resend send only
     * that invitation again. (The phone layout has no control that starts the edit mode.)
     */
    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1400dp")
    public void resendingTheSelectedInvitationSendsOnlyThatOne() throws Exception {
        FolderViewFragment trip = tripFolderView("host3@example.com");
        String token = trip.viewModel.getCurrentFolder().getToken();
        MemberRoutes server = MemberRoutes.of(StartTest.server);
        server.invite(token, "host3@example.com", "Trip", "jan@example.com", "viewer");
        server.invite(token, "host3@example.com", "Trip", "kim@example.com", "viewer");
        GroupFolderMembersDialogFragment members = openMembers(trip);
        loadedMembers(members, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The header views lie under the toolbar (not all at its top), the invite sheet's buttons in their hidden sheet.
        assertTrue(members.getBinding().titleText.getTop() >= members.getBinding().toolbar.getBottom() && !members.getBinding().sortButton.isShown());

        members.getBinding().filterButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) members.getParentFragmentManager().findFragmentByTag(InvitationLinkFragment.class.getName())).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        pullToRefresh(members.getBinding().refreshLayout); // the rows show their check boxes once drawn again
        RecyclerView list = members.getBinding().recyclerView;
        InvitationViewHolder kim = null;
        for (int i = 0; i < 200 && (kim == null || kim.getBinding().selectAllCheckbox.getVisibility() != android.view.View.VISIBLE); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int j = 0; j < list.getChildCount(); j++) {
                RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(j));
                if (row instanceof InvitationViewHolder && "kim@example.com".equals(((Invitation) row.itemView.getTag()).getEmail())) kim = (InvitationViewHolder) row;
            }
        }
        kim.getBinding().rootLayout.performClick();
        assertEquals(1, members.membersViewModel.selectedInvitations.size());
        ((SoldaBexViewHolder) list.findViewHolderForAdapterPosition(0)).getBinding().headerBinding.filterTitle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextItemBinding popup = DataBindingUtil.getBinding(members.getPopupWindow().getContentView());
        assertEquals("Resend selected (1)", popup.textView.getText().toString());
        popup.textView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ResendInvitationFragment resend = (ResendInvitationFragment) members.getChildFragmentManager()
                .findFragmentByTag(ResendInvitationFragment.class.getName());
        resend.binding.toolbar.getMenu().performIdentifierAction(com.tallatia.tallatia.R.id.action_invite_user, 0);
        for (int i = 0; i < 200 && (server.sends(token, "kim@example.com") < 2 || ShadowToast.getTextOfLatestToast() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, server.sends(token, "kim@example.com"));
        assertEquals(1, server.sends(token, "jan@example.com"));
        assertEquals("Invitation resent", ShadowToast.getTextOfLatestToast());
    }

    /** The owner, who may invite others, gets the invite sheet with its "Invite link" shown (show_invite_by_link). */
    @Test
    public void theOwnersInviteSheetOffersTheInviteLink() throws Exception {
        GroupFolderMembersDialogFragment members = openMembers(tripFolderView("linker@example.com"));
        loadedMembers(members, 1);
        assertTrue(members.membersViewModel.hasInvitePermission());
        members.membersViewModel.onAddClicked();
        shadowOf(Looper.getMainLooper()).idle();
        InviteMembersBottomSheet sheet = (InviteMembersBottomSheet) members.getChildFragmentManager()
                .findFragmentByTag(InviteMembersBottomSheet.class.getName());
        assertEquals(android.view.View.VISIBLE, sheet.getBinding().linkLayout.getVisibility());
    }

    /**
     * The owner's invite action opens the invite options sheet over the members screen (nothing in this version calls
     * the screen's add action, MemberActionListener.onAddClicked, so the test calls it as its control would); the
     * sheet's "Invite by e-mail" closes it and the screen, its listener, reloads its members from the server.
     */
    @Test
    public void theInviteSheetOpensAndItsInviteOptionReloadsTheMembers() throws Exception {
        StartTest.server.addAccount("hal@example.com", "pass-word-2", "Hal", "Dias");
        FolderViewFragment trip = tripFolderView("inviter@example.com");
        String token = trip.viewModel.getCurrentFolder().getToken();
        GroupFolderMembersDialogFragment members = openMembers(trip);
        loadedMembers(members, 1);
        shadowOf(Looper.getMainLooper()).idle();

        members.membersViewModel.onAddClicked();
        shadowOf(Looper.getMainLooper()).idle();
        InviteMembersBottomSheet sheet = (InviteMembersBottomSheet) members.getChildFragmentManager()
                .findFragmentByTag(InviteMembersBottomSheet.class.getName());
        assertTrue(sheet.getDialog().isShowing());
        android.view.View invite = sheet.getBinding().inviteWithEmailLayout;
        assertEquals(android.view.View.VISIBLE, invite.getVisibility());
        assertEquals(android.view.View.VISIBLE, sheet.getBinding().addUserOrTeamButton.getVisibility());
        MemberRoutes.of(StartTest.server).addMember(token, "inviter@example.com", "hal@example.com", "editor");
        invite.performClick();
        List<String> names = loadedMembers(members, 2);
        assertNull(members.getChildFragmentManager().findFragmentByTag(InviteMembersBottomSheet.class.getName()));
        assertTrue(names.toString(), names.contains("Hal Dias"));
    }
}
