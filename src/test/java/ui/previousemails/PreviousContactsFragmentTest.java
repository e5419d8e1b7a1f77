/*
 * Checks the account screen's previous-recipients panel. The test server is seeded with one known
 * address and one known handle, and the panel is opened through the account row. Both rows are
 * then swiped to the start, and each swipe must remove its entry on the server until the list is
 * empty. The swipeToStart helper imitates a finger by drawing the swipe callback at full width and
 * then sending a release.
 */
package ui.previousemails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.myprofile.previousemails.presenters.PreviousContactsPresenter;

import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.ui2.AccountFragmentTest;
import app.authentication.LoginTest;
import app.swipeactions.SwipeActionCallback;
import server.AccountRoutes;

/**
 * Account, Previous e-mail recipients: the addresses and handles (known handles) the user shared with, under their
 * letters; a row swiped to the start is forgotten on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviousContactsFragmentTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** Drags the row at this position all the way to the start and lets go, as a finger would. */
    static void swipeToStart(RecyclerView list, int position) throws InterruptedException {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // Drawing with dX equal to minus the list's width puts the row at a full swipe toward the
        // start. The 8×8 bitmap only gives the canvas something to draw on.
        new SwipeActionCallback(list.getContext(), null).onChildDraw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)),
                list, row, -list.getWidth(), 0, ItemTouchHelper.ACTION_STATE_SWIPE, true);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at (1,1) with meta state 0 stands for the finger lifting after that drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Lets the work started by the release run, so the caller's checks see its effect.
        LoginTest.idle();
    }

    @Test
    public void listsKnownAddressesAndHandlesAndForgetsASwipedOne() throws Exception {
        String email = "shared@example.com";
        AccountRoutes routes = AccountRoutes.of(StartTest.server);
        routes.knownEmails(email).add("bo@example.com");
        routes.knownHandles(email).add("sam");
        PreviousContactsFragment previous = (PreviousContactsFragment) AccountFragmentTest.panel(AccountFragmentTest.openAccountRow(
                compose, email, R.string.fragment_my_profile_previous_email_recipients));
        // Rows mix plain String letter headers with SortKey entries, in display order.
        List<Object> rows = ((PreviousContactsPresenter) previous.presenter).rows;
        // Headers are kept as they are and entries are mapped to their key, so a handle shows with
        // its @ as "@sam". Letters sort B before S, each directly above its entries.
        assertEquals(Arrays.asList("B", "bo@example.com", "S", "@sam"),
                Arrays.asList(rows.stream().map(row -> row instanceof String ? row : ((text.sort.SortKey) row).key).toArray()));
        // Four adapter items are two headers and two entries, one item per row.
        assertEquals(4, previous.binding.recyclerView.getAdapter().getItemCount());

        swipeToStart(previous.binding.recyclerView, 3);
        assertFalse(routes.knownHandles(email).contains("sam"));
        swipeToStart(previous.binding.recyclerView, 1);
        assertFalse(routes.knownEmails(email).contains("bo@example.com"));
        // With both entries gone their letter headers go too, leaving zero items.
        assertEquals(0, previous.binding.recyclerView.getAdapter().getItemCount());
    }
}
