package membership;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.FindersKt.onAllNodesWithText;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.compose.ui.test.SemanticsNodeInteractionCollection;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.android.billingclient.api.PlayStore;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.ui2.AccountFragmentTest;
import app.purchase.ui.PurchaseFragment;
import app.welvovan.ui.MyBrandsTest;
import server.PurchaseRoutes;

/** Membership and billing, from the menu tab: My info, Account, Membership and billing. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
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
}
