package app.presentation.callout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.notifications.ui.NotificationsScreenFragment;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.callout.SolveDor;
import app.databinding.BottomNavigationBarBinding;
import app.di.AppComponent;
import app.ralveto.RalveToFragment;
import folderview.ItemCardViewHolder;
import menutab.HomeShellTest;
import menutab.MenuTabFragment;
import mystuff.observers.MyStuffFragment;
import mystuff.observers.MyStuffRootTest;
import server.ConfigRoutes;
import server.FolderRoutes;
import util.AppDataStore;

/**
 * Guided call-outs: the call-out the server lists for the user (the start's poll) shows over the notifications tabs;
 * its button marks it on the server, which lists it no more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class CallOutTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public final ExternalResource deviceId = StartTest.deviceIdRule(); // the app keeps a call-out's mark in its preferences

    static final String ID = "group_folder_invitation_notifications";
    static final String STEP = "folder_background_color_background_mobile";

    static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * The next test starts as a first start would: the server offers no call-out of this one, and the start polls at
     * once (the app's preferences, kept in a static, hold this start's poll time and its marks of the sequence).
     */
    @After
    public void forgetCallOuts() {
        ConfigRoutes.of(StartTest.server).callouts.clear();
        new AppDataStore.PrefsEditor().remove("Tallatia::CallOutsRetrievedTime").remove("Tallatia::CallOutState::" + STEP)
                .remove("Tallatia::CallOutGroupDismissed::folder_background_color_mobile").apply();
    }

    @Test
    public void notificationsCallOutShowsAndItsButtonEndsIt() throws Exception {
        String email = "callout@example.com";
        String token = StartTest.storeSession(email).getToken();
        CallOutFragment callOut = notificationsCallOut(Robolectric.buildActivity(HomeActivity.class));
        View content = callOut.contentBinding.getRoot(), tabBar = ((NotificationsScreenFragment) callOut.getParentFragment()).binding.fragmentNotificationsTabLayout;
        int[] top = new int[2], tabs = new int[2]; // the content shows just below the tabs it points at, as high as its text
        content.getLocationInWindow(top);
        tabBar.getLocationInWindow(tabs);
        assertEquals(tabs[1] + tabBar.getHeight(), top[1]);
        assertTrue(tabBar.getHeight() > 0 && content.isShown() && content.getHeight() < content.getRootView().getHeight() / 2);
        showsItsTextAndItsButtonEndsIt(callOut, email);
        Request poll = new Request.Builder().url(System.getProperty(Tallatia.SERVER_URL_SETTING) + "api/v1/callouts")
                .header("Authorization", "Token " + token).build();
        try (Response response = new OkHttpClient().newCall(poll).execute()) {
            assertFalse(response.body().string().contains(ID));
        }
    }

    /**
     * A call-out shown when the activity is recreated (a configuration change) is restored with its screen: its layout
     * attaches the content again (ItemAttachCallback 3) and its button still ends it on the server.
     */
    @Test
    public void notificationsCallOutKeepsItsContentAfterRecreation() throws Exception {
        String email = "callout-restore@example.com";
        StartTest.storeSession(email);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        notificationsCallOut(controller);
        controller.recreate();
        CallOutFragment callOut = (CallOutFragment) controller.get().getSupportFragmentManager().findFragmentByTag(
                NotificationsScreenFragment.class.getName()).getChildFragmentManager().findFragmentByTag(CallOutFragment.class.getName());
        for (int i = 0; i < 100 && !callOut.contentBinding.actionButton.isShown(); i++) idle();
        assertTrue(callOut.contentBinding.actionButton.isShown());
        showsItsTextAndItsButtonEndsIt(callOut, email);
    }

    /** The notifications call-out shows its text; its button ends it: it closes and the server holds its state. */
    static void showsItsTextAndItsButtonEndsIt(CallOutFragment callOut, String email) throws InterruptedException {
        assertEquals("Folder invitations wait for you here.", callOut.contentBinding.bodyText.getText().toString());
        callOut.contentBinding.actionButton.performClick();
        for (int i = 0; i < 100 && (callOut.isAdded() || ConfigRoutes.of(StartTest.server).state(email, ID) == null); i++) idle();
        assertFalse(callOut.isAdded());
        assertNotNull(ConfigRoutes.of(StartTest.server).state(email, ID));
    }

    /**
     * The menu tab's rewards call-out (a SolveDor popup on the rewards tile, from the start's poll): showing it marks it
     * shown on the server; its secondary button marks it dismissed and closes it.
     */
    @Test
    public void menuTabRewardsCallOutShowsAndItsButtonDismissesIt() throws Exception {
        String email = "rewards-callout@example.com";
        String rewards = "referring_friends_rewards_menu_r44_mobile";
        StartTest.storeSession(email);
        ConfigRoutes server = ConfigRoutes.of(StartTest.server);
        JsonObject callout = new JsonObject(); // the referral sequence's step on the rewards tile
        callout.addProperty("id", rewards);
        callout.addProperty("description", "Invite friends and earn rewards.");
        callout.addProperty("group_name", "referring_friends_r44_mobile");
        callout.addProperty("group_type", "sequence");
        callout.addProperty("order", 3); // started, main menu, rewards, link, done
        callout.addProperty("total_in_group", 5);
        server.callouts.add(callout);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(activity));
        ItemList callOuts = ((AppComponent.ScreenComponent) ((Tallatia) activity.getApplication()).getComponent()).getItemList();
        for (int i = 0; i < 100 && callOuts.findById(rewards) == null; i++) idle(); // the start's call-out poll

        activity.binding.bottomBar.feedTab.performClick(); // the menu tab
        idle();
        MenuTabFragment menu = (MenuTabFragment) activity.getSupportFragmentManager().findFragmentByTag(MenuTabFragment.class.getName());
        for (int i = 0; i < 100 && (menu.getCallOutDialog() == null || server.state(email, rewards) == null); i++) idle();
        assertNotNull(menu.getCallOutDialog());
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertSame(popup.getContentView(), menu.getCallOutDialog().getBinding().getRoot().getParent());
        SolveDor callOut = menu.getCallOutDialog(); // the intro step uncounted
        assertEquals("2 of 4 2 of 4", callOut.getBinding().detailText.getText() + " " + callOut.getBinding().footerText.getText());
        assertTrue(callOut.getBinding().detailText.isShown() && !callOut.getBinding().footerText.isShown()); // the count shows once
        assertEquals("Done Next", callOut.getBinding().titleText.getText() + " " + callOut.getBinding().subtitleText.getText()); // the last and first steps' buttons
        assertEquals("not_dismissed", server.state(email, rewards));

        menu.getCallOutDialog().getBinding().subtitleText.performClick();
        for (int i = 0; i < 100 && (popup.isShowing() || !"dismissed".equals(server.state(email, rewards))); i++) idle();
        assertFalse(popup.isShowing());
        assertEquals("dismissed", server.state(email, rewards));
    }
    /**
     * A guided sequence's step in the slide-up menu (the folder background sequence, which the item menu of a folder
     * shows: RalveToViewModel.showFolderCallOut): opening an item's menu shows it over the menu, marked shown on the
     * server; its close button closes it and polling resumes; the menu opened again finds the step still shown
     * ("not_dismissed") and cancels the whole sequence on the server.
     */
    @Test
    public void slideUpMenuSequenceStepShowsAndItsCloseCancelsTheSequence() throws Exception {
        String email = "sequence-callout@example.com";
        String token = StartTest.storeSession(email).getToken();
        ConfigRoutes server = ConfigRoutes.of(StartTest.server);
        RalveToFragment sheet = stepShownInItemMenu(email);
        FolderViewFragment root = (FolderViewFragment) sheet.getParentFragment();
        ItemList callOuts = ((AppComponent.ScreenComponent) ((Tallatia) root.requireActivity().getApplication()).getComponent()).getItemList();
        SolveDor solveDor = sheet.getSolveDor();
        assertNotNull(solveDor);
        assertEquals("Give this folder a background.", solveDor.getBinding().captionText.getText().toString().trim());
        assertTrue(solveDor.getBinding().captionText.getTop() >= solveDor.getBinding().detailText.getBottom()); // not over the step count
        assertEquals("2 of 5 2 of 5", solveDor.getBinding().detailText.getText() + " " + solveDor.getBinding().footerText.getText()); // the intro step uncounted
        assertNotNull(solveDor.getBinding().getRoot().getBackground()); // the card over the screen
        assertNotNull(solveDor.getBinding().iconImage.getDrawable()); // its close button
        PopupWindow popup = shadowOf(root.requireActivity().getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("not_dismissed", server.state(email, STEP));

        solveDor.getBinding().iconImage.performClick(); // the call-out's close button
        for (int i = 0; i < 100 && (popup.isShowing() || callOuts.findById(STEP) == null
                || !"not_dismissed".equals(callOuts.findById(STEP).getState())); i++) idle(); // closed; polling resumed
        assertFalse(popup.isShowing());
        sheet.dismiss();
        idle();

        sheet = openItemMenu(root);
        for (int i = 0; i < 100 && callOuts.findById(STEP) != null; i++) idle();
        assertNull(callOuts.findById(STEP));
        assertNull(sheet.getSolveDor());
        Request poll = new Request.Builder().url(System.getProperty(Tallatia.SERVER_URL_SETTING) + "api/v1/callouts")
                .header("Authorization", "Token " + token).build();
        try (Response response = new OkHttpClient().newCall(poll).execute()) {
            assertFalse(response.body().string().contains(STEP));
        }
    }

    /** A tap on the view's window at the view's centre: whatever lies on top there takes it. */
    public static void tapOnWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A tap on the step's anchor (the menu, under the call-out's overlay) takes the sequence on: the step is marked
     * dismissed on the server, the call-out closes and the menu runs the step's action (change image) and closes.
     */
    @Test
    public void slideUpMenuSequenceStepAnchorTapMarksItDismissedAndRunsTheMenuAction() throws Exception {
        String email = "anchor-callout@example.com";
        StartTest.storeSession(email);
        RalveToFragment sheet = stepShownInItemMenu(email);
        PopupWindow popup = shadowOf(sheet.requireActivity().getApplication()).getLatestPopupWindow();
        View anchor = sheet.getSolveDor().getAnchorView();
        assertTrue(anchor.getHeight() > 0);
        tapOnWindow(anchor); // where the overlay takes it
        ConfigRoutes server = ConfigRoutes.of(StartTest.server);
        for (int i = 0; i < 100 && (popup.isShowing() || sheet.isAdded() || !"dismissed".equals(server.state(email, STEP))); i++) idle();
        assertEquals("dismissed", server.state(email, STEP));
        assertFalse(popup.isShowing());
        assertTrue(sheet.viewModel.getHasHandledMenuItem()); // the step's menu action (change image)
        assertFalse(sheet.isAdded());
    }

    /** The notifications call-out the server lists for the user, shown over the notifications tabs from the start. */
    static CallOutFragment notificationsCallOut(ActivityController<HomeActivity> start) throws InterruptedException {
        ConfigRoutes.of(StartTest.server).add(ID, "Invitations", "Folder invitations wait for you here.");
        HomeActivity activity = start.setup().visible().get();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(activity));
        ItemList callOuts = ((AppComponent.ScreenComponent) ((Tallatia) activity.getApplication()).getComponent()).getItemList();
        for (int i = 0; i < 100 && callOuts.findById(ID) == null; i++) idle(); // the start's call-out poll

        ((BottomNavigationBarBinding) activity.binding.bottomBar).notificationsTabLayout.performClick();
        idle();
        NotificationsScreenFragment screen = (NotificationsScreenFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NotificationsScreenFragment.class.getName());
        StartTest.networkAvailable(activity);
        CallOutFragment callOut = null;
        for (int i = 0; i < 100 && (callOut = (CallOutFragment) screen.getChildFragmentManager()
                .findFragmentByTag(CallOutFragment.class.getName())) == null; i++) idle();
        assertNotNull(callOut);
        for (int i = 0; i < 20; i++) idle();
        return callOut;
    }

    /**
     * The folder background sequence's step (group 17), from the start's poll, shown over the slide-up menu of the one
     * item in the user's top folder (the list layout's cards carry the menu button).
     */
    static RalveToFragment stepShownInItemMenu(String email) throws InterruptedException {
        JsonObject callout = new JsonObject();
        callout.addProperty("id", STEP);
        callout.addProperty("description", "Give this folder a background.");
        callout.addProperty("group_name", "folder_background_color_mobile");
        callout.addProperty("group_type", "sequence");
        callout.addProperty("order", 3); // customize, menu, background, select image, image search, done
        callout.addProperty("total_in_group", 6);
        ConfigRoutes server = ConfigRoutes.of(StartTest.server);
        server.callouts.add(callout);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        folders.addItem(folders.root(email), "Soup", "https://example.com/soup");
        folders.layout(folders.root(email), "list");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        ItemList callOuts = ((AppComponent.ScreenComponent) ((Tallatia) activity.getApplication()).getComponent()).getItemList();
        for (int i = 0; i < 100 && callOuts.findById(STEP) == null; i++) idle(); // the start's call-out poll
        RalveToFragment sheet = openItemMenu(MyStuffRootTest.shownFolder(activity, folders.root(email), "Soup"));
        for (int i = 0; i < 100 && (sheet.getSolveDor() == null || server.state(email, STEP) == null); i++) idle();
        return sheet;
    }

    /** Opens the slide-up menu of the folder's one item card. */
    static RalveToFragment openItemMenu(FolderViewFragment root) {
        RecyclerView list = root.binding2.folderList;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof ItemCardViewHolder) ((ItemCardViewHolder) holder).menuButton.performClick();
        }
        HomeShellTest.idle();
        RalveToFragment sheet = (RalveToFragment) root.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName());
        assertNotNull(sheet);
        return sheet;
    }
}
