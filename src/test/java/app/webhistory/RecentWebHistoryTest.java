package app.webhistory;

import static browser.WebBrowserTest.enter;
import static browser.WebBrowserTest.openBrowser;
import static browser.WebBrowserTest.signedIn;
import static browser.WebBrowserTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import browser.WebBrowserFragment;
import entities.WebHistoryItem2;

/** The browser's start page: the pages visited, opened again from it, and cleared from its sheet. */
@RunWith(RobolectricTestRunner.class)
public class RecentWebHistoryTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** Visits a page in the browser, closes it and opens it again from the menu: its start page. */
    static RecentWebHistoryFragment startPageAfterVisiting(ComposeTestRule compose, String email, String address) throws Exception {
        HomeActivity activity = signedIn(email);
        WebBrowserFragment web = openBrowser(compose, activity);
        enter(web, address);
        waitFor(() -> latest(web) != null);
        web.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        RecentWebHistoryFragment start = openBrowser(compose, activity).startFragment;
        waitFor(() -> start.items.stream().anyMatch(item -> item instanceof WebHistoryItem2));
        return start;
    }

    /** The newest history entry, read off the main thread as Room wants. */
    private static WebHistoryItem2 latest(WebBrowserFragment web) {
        try {
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> web.pageCacheRepository.getLatest()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The row of the start page's list at a position, laid out. */
    static android.view.View row(RecentWebHistoryFragment start, int position) {
        RecyclerView list = start.binding.recyclerView;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A visited page is listed on the start page under today's date; tapping it loads it again. */
    @Test
    public void startPageListsVisitedPageAndOpensIt() throws Exception {
        RecentWebHistoryFragment start = startPageAfterVisiting(compose, "history@example.com", "example.com/recipes");
        assertEquals(start.getString(R.string.label_landing_page_today), start.items.get(2));
        WebHistoryItem2 visited = (WebHistoryItem2) start.items.get(3);
        assertEquals("https://example.com/recipes", visited.url);

        android.view.View page = row(start, 3);
        assertEquals("https://example.com/recipes", ((TextView) page.findViewById(R.id.list_item_web_url)).getText().toString());
        page.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebBrowserFragment web = (WebBrowserFragment) start.getParentFragment();
        assertEquals("https://example.com/recipes", shadowOf(web.webView).getLastLoadedUrl());
    }

    /** The start page's Google quick link (ActionClickListener 16) loads Google in the browser. */
    @Test
    public void googleQuickLinkOpensGoogle() throws Exception {
        WebBrowserFragment web = openBrowser(compose, signedIn("links@example.com"));
        row(web.startFragment, 0).findViewById(R.id.link_google_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://www.google.com/", shadowOf(web.webView).getLastLoadedUrl());
    }
}
