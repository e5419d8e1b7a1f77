package app.purchase.ui;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.FindersKt.onAllNodesWithText;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.test.SemanticsNodeInteractionCollection;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.PlayStore;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.alerts2.TallatiaErrorDialog;
import app.models.User;
import menutab.MenuTabFragment;
import mystuff.observers.MyStuffFragment;
import server.PurchaseRoutes;

/** Upgrading from the menu tab: the plans from the Play Store (its stand-in), a purchase, the server's check of it. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFragmentTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    private HomeActivity activity;
    private User user;

    @Before
    public void freshStore() {
        PlayStore.reset();
    }

    private MenuTabFragment menu(String email) throws Exception {
        user = StartTest.storeSession(email);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(activity));
        activity.binding.bottomBar.feedTab.performClick();
        idle(() -> false, 10);
        return (MenuTabFragment) activity.getSupportFragmentManager().findFragmentByTag(MenuTabFragment.class.getName());
    }

    private void idle(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            compose.getMainClock().advanceTimeBy(50, false);
        }
    }

    private SemanticsNodeInteractionCollection upgrades() {
        return onAllNodesWithText(compose, activity.getString(R.string.label_upgrade), false, false, false);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The notice the purchase screen shows (the app's error dialog), its words. */
    private boolean notice(FragmentManager fragments, int text) {
        DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag(TallatiaErrorDialog.class.getName());
        return dialog != null && dialog.getDialog() != null
                && hasText(dialog.getDialog().getWindow().getDecorView(), activity.getString(text));
    }

    /**
     * A free account's menu shows Upgrade; it opens the plans the store sells; Upgrade on the basic plan and its
     * monthly price opens the store's purchase screen, where nothing is bought until the user pays (the test's
     * buy()); the server checks the purchase with the store, puts the account on the plan and the app says so.
     */
    @Test
    public void freeAccountBuysAPlanFromTheMenu() throws Exception {
        MenuTabFragment menu = menu("free@example.com");
        performClick(upgrades().get(0));
        idle(() -> menu.getChildFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()) != null
                && !onAllNodesWithText(compose, "$1.99", false, false, false).fetchSemanticsNodes(false, "").isEmpty(), 100);
        PurchaseFragment purchase = (PurchaseFragment) menu.getChildFragmentManager().findFragmentByTag(PurchaseFragment.class.getName());
        assertNotNull(purchase);
        assertEquals(8, purchase.viewModel.getProductsState().getValue().size()); // basic, premium, pro, teams: monthly, yearly
        assertNull(PlayStore.shownProduct());

        performClick(upgrades().get(upgrades().fetchSemanticsNodes(false, "").size() - 1));
        idle(() -> false, 10);
        performClick(onNodeWithText(compose, "- " + activity.getString(R.string.label_monthly), true, false, false));
        idle(() -> PlayStore.shownProduct() != null, 50);
        assertEquals("google_basic_base_monthly", PlayStore.shownProduct());
        assertNull(PurchaseRoutes.of(StartTest.server).plan("free@example.com"));

        PlayStore.buy();
        idle(() -> notice(menu.getChildFragmentManager(), R.string.label_subscription_update_success), 100);
        assertEquals("google_basic_base_monthly", PurchaseRoutes.of(StartTest.server).plan("free@example.com"));
        assertTrue(notice(menu.getChildFragmentManager(), R.string.label_subscription_update_success));
        TallatiaErrorDialog done = (TallatiaErrorDialog) menu.getChildFragmentManager().findFragmentByTag(TallatiaErrorDialog.class.getName());
        assertEquals(View.GONE, done.binding.negativeButton.getVisibility()); // OK alone: Cancel only beside a primary action
    }

    /** A paid account on the top plan (teams) sees its plan in the menu and, once the profile brings it, no Upgrade. */
    @Test
    public void paidAccountSeesNoUpgrade() throws Exception {
        PurchaseRoutes.of(StartTest.server).subscribe("teams@example.com", "google_teams_base_yearly");
        menu("teams@example.com");
        String plan = activity.getString(R.string.label_plan_name, "Teams");
        idle(() -> !onAllNodesWithText(compose, plan, false, false, false).fetchSemanticsNodes(false, "").isEmpty()
                && upgrades().fetchSemanticsNodes(false, "").isEmpty(), 60);
        assertEquals(1, onAllNodesWithText(compose, plan, false, false, false).fetchSemanticsNodes(false, "").size());
        assertEquals(0, upgrades().fetchSemanticsNodes(false, "").size());
    }
}
