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

/** The start page's clear sheet (in a class of its own: a second browser start in one class finds no Compose screen). */
@RunWith(RobolectricTestRunner.class)
public class ClearWebPickerSheetTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** Clear all, then Clear history in its sheet: the start page lists no page any more and Clear all is off. */
    @Test
    public void clearingHistoryEmptiesStartPage() throws Exception {
        RecentWebHistoryFragment start = RecentWebHistoryTest.startPageAfterVisiting(compose, "clear@example.com", "example.com/news");
        RecentWebHistoryTest.row(start, 1).findViewById(R.id.clear_all_text_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClearWebPickerSheet sheet = (ClearWebPickerSheet) start.getChildFragmentManager().findFragmentByTag(ClearWebPickerSheet.class.getName());
        sheet.getView().findViewById(R.id.fragment_clear_history_button).performClick();
        waitFor(() -> start.items.stream().noneMatch(item -> item instanceof WebHistoryItem2));
        assertEquals(2, start.items.size());
        assertFalse(RecentWebHistoryTest.row(start, 1).findViewById(R.id.clear_all_text_view).isEnabled());
    }
}
