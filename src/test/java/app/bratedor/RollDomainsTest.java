package app.bratedor;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollTo;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.features.preferences.presenters.PreferencesScreenPresenter;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.preferences.PreferencesFragment;
import app.purchase.ui.PurchaseFragment;
import app.welvovan.ui.MyBrandsTest;
import mystuff.observers.MyStuffFragment;
import retrofit2.HttpException;

/** Roll domains, from the menu tab: My info, Preferences, Roll domains. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h800dp") // a phone's height: the list has room between the texts and the upgrade bar
public class RollDomainsTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    private org.robolectric.android.controller.ActivityController<HomeActivity> controller;

    /** The activity goes, so its Compose roots don't keep the next test's rule waiting. */
    @org.junit.After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Signed in with a plan allowing the given domains (subscribed when paid): My info, Preferences, Roll domains. */
    BrateDorFragment rollDomains(String email, int maxDomains, boolean paid) throws Exception {
        StartTest.storeSession(email);
        JsonObject limits = new JsonObject();
        limits.addProperty("max_domains", maxDomains);
        StartTest.server.plan(email).add("limits", limits);
        if (paid) {
            JsonObject subscription = new JsonObject();
            subscription.addProperty("product_id", "premium_yearly");
            StartTest.server.plan(email).add("subscription", subscription);
        }
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(activity));
        activity.binding.bottomBar.feedTab.performClick();
        MyBrandsTest.idle();
        MyBrandsTest.menuShown(compose, activity);
        performClick(performScrollTo(onNodeWithText(compose, activity.getString(R.string.title_my_info), false, false, false)));
        MyBrandsTest.shownText(compose, activity.getString(R.string.label_preferences));
        performClick(performScrollTo(onNodeWithText(compose, activity.getString(R.string.label_preferences), false, false, false)));
        MyBrandsTest.advance(compose);
        PreferencesFragment preferences = MyBrandsTest.await(() -> MyBrandsTest.shown(activity.getSupportFragmentManager(), PreferencesFragment.class));
        // The roll domains row of the preference list hands its item to the presenter, as a tap on it does.
        PreferenceItem rollDomains = new Gson().fromJson("{\"key\":\"roll_domains\",\"data_type\":\"custom\"}", PreferenceItem.class);
        ((PreferencesScreenPresenter) preferences.presenter).setViewAttached(true); // as the shown list sets it
        preferences.presenter.onItemClicked(rollDomains);
        return MyBrandsTest.await(() -> MyBrandsTest.shown(preferences.getChildFragmentManager(), BrateDorFragment.class));
    }

    static String texts(View view) {
        String out = "";
        if (view instanceof TextView) out += "[" + ((TextView) view).getText() + (view.isShown() ? "" : " hidden") + "]";
        if (view instanceof RecyclerView) out += "{list " + ((RecyclerView) view).getChildCount() + "/" + (((RecyclerView) view).getAdapter() == null ? -1 : ((RecyclerView) view).getAdapter().getItemCount()) + (view.isShown() ? "" : " hidden") + "}";
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out += texts(((android.view.ViewGroup) view).getChildAt(i));
        return out;
    }

    /** The shown view with the text, or the list row holding it. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            View row = view;
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            return row.getParent() instanceof RecyclerView ? row : view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A paid account checks a name (a bad one gets the server's rule), creates the domain and sees it listed as its default. */
    @Test
    public void createsARollDomain() throws Exception {
        BrateDorFragment screen = rollDomains("domains@example.com", 2, true);
        screen.binding.descriptionView.performClick(); // Create a roll domain
        CreateRollDomainFragment create = MyBrandsTest.await(() -> MyBrandsTest.shown(screen.getChildFragmentManager(), CreateRollDomainFragment.class));
        create.binding.searchEdit.setText("Bad Name!");
        assertNotNull(MyBrandsTest.await(() -> create.binding.subtitleText.getText().toString().startsWith("Use 3 to 30") ? true : null));
        create.binding.searchEdit.setText("lima-rolls");
        String available = screen.getString(R.string.fragment_create_roll_domain_available);
        assertNotNull(MyBrandsTest.await(() -> available.contentEquals(create.binding.subtitleText.getText()) ? true : null));
        assertTrue(create.binding.toolbar.getMenu().findItem(R.id.action_save).isEnabled());
        create.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);

        View listed = MyBrandsTest.await(() -> find(screen.binding.recyclerView, "lima-rolls"));
        assertNotNull(texts(screen.getView()), listed);
        assertTrue(((android.widget.Checkable) listed).isChecked());
        assertEquals("Your domains (1 available)", screen.binding.titleView.getText().toString()); // the count is what is left
        assertEquals(View.VISIBLE, screen.binding.footerView.getVisibility()); // below its limit, the plan can still be upgraded
        assertEquals(null, MyBrandsTest.shown(screen.getChildFragmentManager(), CreateRollDomainFragment.class));
    }

    /** Deleting a domain the server no longer has (404) fails; it isn't reported as deleted. */
    @Test
    public void deletingAMissingDomainFails() throws Exception {
        StartTest.storeSession("gone-domains@example.com");
        Tallatia app = ApplicationProvider.getApplicationContext();
        try {
            app.getComponent().domainRepositoryProvider.get().deleteDomain(null, "no-such-domain", "op").blockingFirst();
            fail("the delete succeeded");
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
    }

    /** A free account gets the app's upgrade button, which opens the upgrade screen. */
    @Test
    public void freeAccountIsOfferedTheUpgrade() throws Exception {
        BrateDorFragment screen = rollDomains("free-domains@example.com", 0, false);
        assertEquals(View.VISIBLE, screen.binding.footerView.getVisibility());
        screen.binding.footerView.performClick();
        assertNotNull(MyBrandsTest.await(() -> MyBrandsTest.shown(screen.getChildFragmentManager(), PurchaseFragment.class)));
    }
}
