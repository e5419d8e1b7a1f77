package browser;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollToNode;
import static androidx.compose.ui.test.FiltersKt.hasScrollAction;
import static androidx.compose.ui.test.FiltersKt.hasText;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static androidx.compose.ui.test.SelectorsKt.onFirst;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.HttpAuthHandler;
import android.widget.ListView;
import android.widget.TextView;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.platform.app.InstrumentationRegistry;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.webhistory.RecentWebHistoryFragment;
import menus.MenuItemListener;
import menutab.HomeShellTest;
import menutab.MenuTabFragment;

/** The in-app browser, opened from the menu tab's "Web browser"; the test plays the page's part (WebView runs nothing here). */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** Signed in, on My Stuff. */
    public static HomeActivity signedIn(String email) throws Exception {
        return HomeShellTest.signedInHome(email); // after the start: its My Stuff would replace the menu tab
    }

    /** Idles the main looper until the condition holds (background work: Room, the network). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L; // ten real seconds too: a loaded machine's server answers later
        for (int i = 0; (i < 200 || System.nanoTime() < deadline) && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(true, condition.getAsBoolean());
    }

    /** The bottom bar's menu tab, then its "Web browser" entry: the browser shown over the menu. */
    public static WebBrowserFragment openBrowser(ComposeTestRule compose, HomeActivity activity) throws Exception {
        if (activity.getSupportFragmentManager().findFragmentByTag(MenuTabFragment.class.getName()) == null) {
            activity.binding.bottomBar.feedTab.performClick();
        }
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(MenuTabFragment.class.getName()) != null);
        MenuTabFragment menu = (MenuTabFragment) activity.getSupportFragmentManager().findFragmentByTag(MenuTabFragment.class.getName());
        String label = activity.getString(R.string.label_web_browser);
        tap(compose, () -> performScrollToNode(onFirst(compose.onAllNodes(hasScrollAction(), false)), hasText(label, false, false)));
        tap(compose, () -> performClick(onNodeWithText(compose, label, false, false, false)));
        waitFor(() -> menu.getChildFragmentManager().findFragmentByTag(WebBrowserFragment.class.getName()) != null);
        WebBrowserFragment web = (WebBrowserFragment) menu.getChildFragmentManager().findFragmentByTag(WebBrowserFragment.class.getName());
        waitFor(() -> web.getView() != null && web.startFragment.isAdded());
        return web;
    }

    /** A Compose action, tried again while the screen it acts on is still being composed. */
    static void tap(ComposeTestRule compose, Runnable action) {
        for (int i = 0; ; i++) {
            idle();
            try {
                action.run();
                idle();
                return;
            } catch (AssertionError | IllegalStateException e) {
                if (i == 20) throw e;
            }
        }
    }

    static void idle() {
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Types into the address bar and presses Go. */
    public static void enter(WebBrowserFragment web, String text) {
        web.addressBarEditText.setText(text);
        web.addressBarEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The menu's browser opens on its start page; a web address is loaded, other words become a web search. */
    @Test
    public void menuBrowserLoadsAddressOrSearches() throws Exception {
        WebBrowserFragment web = openBrowser(compose, signedIn("web@example.com"));
        assertEquals(View.VISIBLE, web.startFrameLayout.getVisibility());
        assertEquals(View.GONE, web.loadingProgressBar.getVisibility()); // shown only while a page loads

        enter(web, "example.com/recipes");
        assertEquals("https://example.com/recipes", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.webView.getVisibility());

        enter(web, "apple pie");
        assertEquals("https://www.google.com/search?q=apple+pie", shadowOf(web.webView).getLastLoadedUrl());

        web.addressBarEditText.setText("example.com/pies"); // a keyboard's Done comes with no key event: ignored
        web.addressBarEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("https://www.google.com/search?q=apple+pie", shadowOf(web.webView).getLastLoadedUrl());
    }

    /** A page's file input opens the chooser; cancelled, it answers the page with no file, so the next input works. */
    @Test
    public void cancelledFileChooserAnswersThePage() throws Exception {
        HomeActivity activity = signedIn("files@example.com");
        WebBrowserFragment web = openBrowser(compose, activity);
        enter(web, "example.com/upload");
        List<Uri[]> answers = new ArrayList<>();
        assertTrue(shadowOf(web.webView).getWebChromeClient().onShowFileChooser(web.webView, answers::add, null));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
        assertNull(web.fileChooserCallback);
    }

    /** Opens the toolbar's overflow menu with its button and taps its row at a position. */
    static void tapOverflowItem(WebBrowserFragment web, int position) {
        assertTrue(web.toolbar.showOverflowMenu());
        idle();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, position, position);
        idle();
    }

    /** A loaded page's overflow menu (MenuItemListener 11): "Request desktop site" reloads it as a desktop browser and
     *  the item turns to the mobile site; "Web history" shows the recent history over the page. */
    @Test
    public void overflowMenuRequestsDesktopSiteAndShowsHistory() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // as on a phone: a cleared focus stays cleared
        WebBrowserFragment web = openBrowser(compose, signedIn("webmenu@example.com"));
        enter(web, "example.com/recipes");
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, "https://example.com/recipes");
        idle();
        assertTrue(web.addressBarEditText.getWidth() > web.refreshButton.getWidth()); // the bar beside the shown refresh
        // Save and share are drawn at their icons' size, as back is beside them (they filled the bar's height, twice the others).
        assertEquals(web.webBackButton.getImageMatrix(), web.saveButton.getImageMatrix());
        assertEquals(web.webBackButton.getImageMatrix(), web.shareButton.getImageMatrix());
        tapOverflowItem(web, 0); // "Request desktop site"
        assertEquals(MenuItemListener.DESKTOP_USER_AGENT, web.webView.getSettings().getUserAgentString());
        assertEquals(1, shadowOf(web.webView).getReloadInvocations());
        assertEquals(web.getString(R.string.menu_web_request_mobile_site),
                web.toolbar.getMenu().findItem(R.id.menu_web_request_desktop_site).getTitle().toString());

        tapOverflowItem(web, 1); // "Web history"
        waitFor(() -> web.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof RecentWebHistoryFragment && f != web.startFragment && f.getView() != null));
    }
}
