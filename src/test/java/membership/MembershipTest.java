package membership;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.FindersKt.onAllNodesWithText;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.test.SemanticsNodeInteractionCollection;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.android.billingclient.api.PlayStore;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.ui2.AccountFragmentTest;
import app.alerts2.GenericAlertDialogFragment;
import app.purchase.ui.EditSubscriptionsDialog;
import app.purchase.ui.PurchaseFragment;
import app.ui.common.FileSizeFormatter;
import app.welvovan.ui.MyBrandsTest;
import server.FolderRoutes;
import server.ItemRoutes;
import server.MediaRoutes;
import server.PurchaseRoutes;

/** Membership and billing, from the menu tab: My info, Account, Membership and billing. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /**
     * Once the Compose rule has ended (an outer rule), the main looper runs what is left on it: Robolectric drops it
     * after the test, and Compose's dispatcher (one a JVM), whose turn was among it, would wait for it for good, so no
     * later test's Compose got idle (the free account's test ends with its last tap's animations cancelled there).
     */
    @Rule(order = 0)
    public ExternalResource settle = new ExternalResource() {
        @Override
        protected void after() {
            shadowOf(Looper.getMainLooper()).idle();
        }
    };

    @Rule(order = 1)
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** Idles the app and the Compose clock (the purchase screen is Compose) until the condition holds, at most 5 s. */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            compose.getMainClock().advanceTimeBy(50, false);
        }
    }

    /** Signed in, the membership panel once the account's profile is shown on it. */
    private VallaLorFragment open(String email) throws Exception {
        VallaLorFragment membership = (VallaLorFragment) AccountFragmentTest.panel(AccountFragmentTest.openAccountRow(
                compose, email, R.string.fragment_my_profile_membership_and_billing));
        MyBrandsTest.await(() -> membership.binding.hintText.getText().length() > 0);
        return membership;
    }

    /** A paid account on the top plan sees its billing period and store, and no Upgrade. */
    @Test
    public void paidAccountSeesItsPlanAndNoUpgrade() throws Exception {
        PurchaseRoutes.of(StartTest.server).subscribe("yearly@example.com", "google_teams_base_yearly");
        VallaLorFragment membership = open("yearly@example.com");
        assertEquals("Yearly", membership.binding.subtitleText.getText().toString());
        assertEquals("Google Play", membership.binding.countText.getText().toString());
        assertEquals(View.VISIBLE, membership.binding.contentLayout.getVisibility());
        assertEquals(View.GONE, membership.binding.actionButton.getVisibility());
        assertNotNull(membership.binding.toolbar.getNavigationIcon()); // its back button shows
        assertEquals(membership.getString(R.string.fragment_my_profile_membership_and_billing), String.valueOf(membership.binding.toolbar.getTitle()));
        // Its toolbar covers Account's and My info's, not stacked under them: it starts at the screen's top, and a tap on
        // it reaches it, not a host toolbar drawn over it.
        int[] at = new int[2];
        membership.binding.toolbar.getLocationOnScreen(at);
        assertEquals(0, at[1]);
        boolean[] reached = {false};
        membership.binding.toolbar.setOnTouchListener((v, e) -> reached[0] = true);
        float x = at[0] + membership.binding.toolbar.getWidth() / 2f, y = membership.binding.toolbar.getHeight() / 2f;
        membership.binding.toolbar.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        membership.binding.toolbar.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(reached[0]);
        String empty = membership.getString(R.string.label_trash_is_empty); // the account's trash folder holds nothing
        MyBrandsTest.await(() -> empty.equals(membership.binding.noteText.getText().toString()));
        assertEquals(empty, membership.binding.noteText.getText().toString());
    }

    /**
     * A free account sees Upgrade; it opens the plans the store sells and the store's purchase screen, where nothing
     * is bought until the user pays: the server keeps the account free and the screen still offers Upgrade.
     */
    @Test
    public void freeAccountUpgradesOnlyWhenTheStoreSells() throws Exception {
        PlayStore.reset();
        VallaLorFragment membership = open("free-plan@example.com");
        assertEquals(View.VISIBLE, membership.binding.actionButton.getVisibility());
        assertTrue(membership.requireView().findViewById(R.id.fragment_data_usage).getLeft() > 0); // the storage line stands off the edge
        // No blank rows: no plan details (billing period, payment method), other store, bonus or sponsored slots
        for (View row : new View[] {membership.binding.titleText, membership.binding.countText, membership.binding.infoText,
                membership.binding.valueText, membership.binding.summaryText, membership.binding.headerText}) {
            assertFalse(row.isShown());
        }
        membership.binding.actionButton.performClick();
        SemanticsNodeInteractionCollection upgrades = onAllNodesWithText(compose, membership.getString(R.string.label_upgrade), false, false, false);
        await(() -> membership.getChildFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()) != null
                && !onAllNodesWithText(compose, "$1.99", false, false, false).fetchSemanticsNodes(false, "").isEmpty());
        assertNotNull(membership.getChildFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));
        performClick(upgrades.get(upgrades.fetchSemanticsNodes(false, "").size() - 1));
        await(() -> !onAllNodesWithText(compose, "- " + membership.getString(R.string.label_monthly), true, false, false)
                .fetchSemanticsNodes(false, "").isEmpty());
        performClick(onNodeWithText(compose, "- " + membership.getString(R.string.label_monthly), true, false, false));
        await(() -> PlayStore.shownProduct() != null);
        assertEquals("google_basic_base_monthly", PlayStore.shownProduct());

        assertNull(PurchaseRoutes.of(StartTest.server).plan("free-plan@example.com"));
        assertEquals(View.VISIBLE, membership.binding.actionButton.getVisibility());
    }

    /**
     * A paid Google Play account's Change plan (the presenter's showContent) opens Edit subscription on the plans the
     * store sells, its own marked; Cancel plan hands Google Play's subscriptions page on that plan to Android.
     */
    @Test
    public void paidAccountCancelsItsPlanInGooglePlay() throws Exception {
        PlayStore.reset();
        PurchaseRoutes.of(StartTest.server).subscribe("change-plan@example.com", "google_pro_base_monthly");
        VallaLorFragment membership = open("change-plan@example.com");
        MyBrandsTest.await(() -> membership.binding.detailText.getVisibility() == View.VISIBLE);
        View change = membership.binding.detailText; // the last rows scroll into view, not cut off
        change.requestRectangleOnScreen(new Rect(0, 0, change.getWidth(), change.getHeight()), true);
        assertTrue(change.getGlobalVisibleRect(new Rect()));
        membership.binding.detailText.performClick();
        String plan = membership.getString(R.string.label_pro_plan) + " (" + membership.getString(R.string.label_monthly) + ")";
        await(() -> membership.getChildFragmentManager().findFragmentByTag(EditSubscriptionsDialog.class.getName()) != null
                && onAllNodesWithText(compose, plan, false, false, false).fetchSemanticsNodes(false, "").size() == 2);
        assertEquals(2, onAllNodesWithText(compose, plan, false, false, false).fetchSemanticsNodes(false, "").size()); // the summary, its row

        while (shadowOf(membership.requireActivity()).getNextStartedActivity() != null) ; // those the start made
        performClick(onNodeWithText(compose, membership.getString(R.string.label_cancel_plan), false, false, false));
        Intent play = MyBrandsTest.await(() -> shadowOf(membership.requireActivity()).getNextStartedActivity());
        assertNotNull(play);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions?sku=google_pro_base_monthly&package="
                + membership.requireContext().getPackageName(), play.getDataString());
    }

    /**
     * A trashed file (trashed through the server's call, as card details' Trash sends it) shows in the trash figure;
     * Empty trash, once confirmed, empties the account's trash folder and the screen says the trash is empty.
     */
    @Test
    public void trashedFileShowsUntilTheTrashIsEmptied() throws Exception {
        String email = "trash-plan@example.com";
        StartTest.server.addAccount(email, "pass-word-1", "Ana", "Lima"); // signed in below (open), as StartTest does
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String photo = MediaRoutes.of(StartTest.server).addPhoto(folders.root(email), "Beach", new byte[1_500_000]);
        HttpURLConnection trash = (HttpURLConnection) new URL(StartTest.server.url() + "api/v1/trash").openConnection();
        trash.setRequestProperty("Authorization", "Token " + StartTest.server.openSession(email));
        trash.setDoOutput(true);
        trash.getOutputStream().write(("{\"data\":{\"item_tokens\":[\"" + photo + "\"]}}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, trash.getResponseCode());

        VallaLorFragment membership = open(email);
        String figure = membership.getString(R.string.label_my_plans_trash_Storage, FileSizeFormatter.formatFileSize(membership.getContext(), 1_500_000));
        MyBrandsTest.await(() -> figure.equals(membership.binding.noteText.getText().toString()));
        assertEquals(figure, membership.binding.noteText.getText().toString());

        membership.binding.footerLabel.performClick(); // Empty trash, which asks first
        GenericAlertDialogFragment confirm = MyBrandsTest.await(() -> MyBrandsTest.shown(membership.getChildFragmentManager(), GenericAlertDialogFragment.class));
        String emptyTrash = membership.getString(R.string.label_empty_trash);
        TextView button = emptyTrash.contentEquals(confirm.binding.positiveButton.getText()) ? confirm.binding.positiveButton : confirm.binding.negativeButton;
        assertEquals(emptyTrash, button.getText().toString());
        button.performClick();
        String empty = membership.getString(R.string.label_trash_is_empty);
        MyBrandsTest.await(() -> empty.equals(membership.binding.noteText.getText().toString()));
        assertEquals(empty, membership.binding.noteText.getText().toString());
        assertEquals(Collections.emptyList(), ItemRoutes.of(StartTest.server).titles(folders.trash(email)));
    }
}
