package app.welvovan.ui;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollTo;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.contracts.MediaPickerBottomSheet;
import app.databinding.MyBrandsBinding;
import mystuff.observers.MyStuffFragment;

/** My brands, from the menu tab: My info, Account, My brands. */
@RunWith(RobolectricTestRunner.class)
public class MyBrandsTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    org.robolectric.android.controller.ActivityController<HomeActivity> controller;

    /** The activity goes, so its Compose roots don't keep the next test's rule waiting. */
    @org.junit.After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Signed in as the e-mail (with a plan that has brands when paid), the start, then My info and Account. */
    HomeActivity account(String email, boolean paid) throws Exception {
        StartTest.storeSession(email);
        if (paid) {
            JsonArray features = new JsonArray();
            features.add("branding");
            features.add("add_organization");
            StartTest.server.plan(email).add("features", features);
        }
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(activity));
        activity.binding.bottomBar.feedTab.performClick();
        idle();
        tap(activity, R.string.title_my_info);
        tap(activity, R.string.label_account);
        return activity;
    }

    void tap(HomeActivity activity, int text) throws InterruptedException {
        shownText(compose, activity.getString(text)); // a row's label can come with a load (My brands' with the user's)
        performClick(performScrollTo(onNodeWithText(compose, activity.getString(text), false, false, false)));
        idle();
    }

    /**
     * The menu tab shows a spinner (an endless animation) until the user is loaded: the test's clock is held and
     * moved on by hand, so the rule can idle, until the menu shows My info.
     */
    public static void menuShown(ComposeTestRule compose, HomeActivity activity) throws InterruptedException {
        compose.getMainClock().setAutoAdvance(false);
        shownText(compose, activity.getString(R.string.title_my_info));
    }

    /** Moves the held clock on until a node shows the text (at most 5 s). */
    public static void shownText(ComposeTestRule compose, String text) throws InterruptedException {
        for (int i = 0; i < 100 && androidx.compose.ui.test.FindersKt.onAllNodesWithText(compose, text, false, false, false)
                .fetchSemanticsNodes(false, "").isEmpty(); i++) {
            Thread.sleep(50);
            advance(compose);
        }
    }

    /** The looper and a few frames of the held clock. */
    public static void advance(ComposeTestRule compose) {
        for (int i = 0; i < 5; i++) {
            compose.getMainClock().advanceTimeBy(50, false);
            idle();
        }
    }

    public static void idle() {
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Idles (the app's requests run on background threads) until the condition holds, at most 5 s. */
    public static <T> T await(Supplier<T> found) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            T value = found.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(50);
            idle();
        }
        return found.get();
    }

    public static <T extends Fragment> T shown(FragmentManager fragments, Class<T> type) {
        for (Fragment fragment : fragments.getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) return type.cast(fragment);
            if (fragment.isAdded()) {
                T child = shown(fragment.getChildFragmentManager(), type);
                if (child != null) return child;
            }
        }
        return null;
    }

    /** The brands the server keeps for the account, as the app asks for them. */
    static JsonArray serverBrands(HomeActivity activity) throws Exception {
        return server("api/v1/branding_objects", null).getAsJsonArray("branding_objects");
    }

    /** The server's answer to the signed-in account's GET of the path, or POST of the JSON body when given. */
    static JsonObject server(String path, String body) throws Exception {
        Request.Builder request = new Request.Builder().url(System.getProperty(Tallatia.SERVER_URL_SETTING) + path)
                .header("Authorization", "Token " + auth.AuthTokenStore.getAuthToken());
        if (body != null) request.post(RequestBody.create(body, MediaType.get("application/json")));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** A paid account lists its brands, creates one with a picked image and a name, and sees it listed. */
    @Test
    public void createsAndListsABrand() throws Exception {
        HomeActivity activity = account("brands@example.com", true);
        tap(activity, R.string.label_my_info_my_brands);
        ChangeBrandFragment brands = await(() -> shown(activity.getSupportFragmentManager(), ChangeBrandFragment.class));
        MyBrandsBinding list = brands.binding;
        await(() -> list.viewModel != null && list.titleFour.getVisibility() == View.VISIBLE); // unbound, all show
        idle();
        assertEquals(View.GONE, list.titleOne.getVisibility());
        assertEquals("My brands", list.toolbar.getTitle().toString());
        assertEquals("My custom brands (3)", list.subtitleTwo.getText().toString()); // the count line

        list.titleFour.performClick(); // Create a custom brand
        BrandFragment brand = await(() -> shown(brands.getChildFragmentManager(), BrandFragment.class));
        assertEquals("Choose an image", brand.binding.chooseImageText.getText().toString());
        brand.binding.chooseImageText.performClick();
        assertNotNull(await(() -> shown(brand.getChildFragmentManager(), MediaPickerBottomSheet.class)));
        // The picker hands the screen the image the user picked on the device.
        File image = new File(activity.getCacheDir(), "logo.png");
        Files.write(image.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", 0));
        brand.onUriPicked(Uri.fromFile(image), null);
        brand.binding.nameInput.setText("Lima Studio");
        assertTrue(await(() -> brand.binding.toolbar.getMenu().findItem(R.id.action_save).isEnabled()));
        brand.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);

        await(() -> "Lima Studio".contentEquals(list.titleOne.getText()) && list.titleOne.getVisibility() == View.VISIBLE);
        assertEquals("Lima Studio", list.titleOne.getText().toString());
        JsonArray saved = serverBrands(activity);
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).getAsJsonObject().has("images"));

    }
}
