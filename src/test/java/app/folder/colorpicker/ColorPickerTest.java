/*
 * Walks from the menu tab to the preferences' new-folder colour picker and checks that a picked
 * swatch is stored on the test server. Compose nodes are clicked through the empty compose rule,
 * and View rows through tap and row. idle runs after each step so that transactions, Compose work
 * and network callbacks all get processed. find then searches the activity's fragment tree for the
 * ColorPickerFragment. The kept value is read back with a plain OkHttp request, sent with the
 * session token. The told set is shared across idle calls, so each network callback is told about
 * the network only once per test.
 */
package app.folder.colorpicker;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollTo;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import app.preferences.PreferencesFragment;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The colour picker, from the menu tab's My info, Preferences, Folders, New folder colour: the picked colour is kept. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h1400dp")
public class ColorPickerTest {
    @ClassRule public static final ExternalResource SERVER = StartTest.serverRule();
    @Rule public final ExternalResource deviceId = StartTest.deviceIdRule();
    /**
     * createEmptyComposeRule launches no activity. The test builds HomeActivity itself and uses
     * the rule only to find and click Compose nodes.
     */
    @Rule public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /**
     * Holds the callbacks already given onAvailable. It is an instance field, so it starts empty
     * for each test.
     */
    private final Set<Object> told = new HashSet<>();

    @Test
    public void pickedColourIsKeptAsTheNewFolderColour() throws Exception {
        String token = StartTest.storeSession("colour@example.com").getToken();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartTest.shownScreen(activity);
        activity.binding.bottomBar.feedTab.performClick();
        idle();
        // The three false arguments are passed explicitly because the finder's Kotlin default
        // parameters are not available from Java.
        performClick(onNodeWithText(compose, activity.getString(R.string.title_my_info), false, false, false));
        idle();
        // The Preferences node is scrolled into view before the click, since it may lie outside
        // the visible part of the screen.
        performClick(performScrollTo(onNodeWithText(compose, activity.getString(R.string.label_preferences), false, false, false)));
        idle();
        tap(activity, "Folders");
        tap(activity, "New folder colour");

        // Searches each top-level fragment's tree and keeps the first picker found. If there is
        // none, the result is null and the next assertion fails.
        ColorPickerFragment picker = (ColorPickerFragment) activity.getSupportFragmentManager().getFragments().stream()
                .map(f -> find(f, ColorPickerFragment.class)).filter(f -> f != null).findFirst().orElse(null);
        assertNotNull(picker);
        assertTrue(picker.getParentFragment() instanceof PreferencesFragment);
        // Waits up to 50 idle rounds for the swatch list to bind a child, so that getChildAt(0)
        // below takes the first swatch.
        for (int i = 0; i < 50 && picker.binding.recyclerView.getChildCount() == 0; i++) idle();
        picker.binding.recyclerView.getChildAt(0).findViewById(R.id.selection_border).performClick(); // the first swatch, #1565C0
        idle();

        Request read = new Request.Builder().url(System.getProperty(Tallatia.SERVER_URL_SETTING) + "api/v1/user_preferences")
                .header("Authorization", "Token " + token).build();
        // Stays null when no preference has the key; String.valueOf then gives the text null, and
        // the assertion fails.
        JsonElement kept = null;
        try (Response response = new OkHttpClient().newCall(read).execute()) {
            for (JsonElement item : JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("preferences")) {
                if (item.getAsJsonObject().get("key").getAsString().equals("new_folder_solid_color")) kept = item.getAsJsonObject().get("current_value");
            }
        }
        // String.valueOf gives the JSON text of current_value, so the colour is compared as a
        // three-number array with no spaces.
        assertEquals("[21,101,192]", String.valueOf(kept));
    }

    /**
     * Depth-first search. A fragment that is not added is not searched below itself, since its
     * child fragment manager is not used.
     */
    private static Fragment find(Fragment f, Class<?> type) {
        if (type.isInstance(f)) return f;
        if (!f.isAdded()) return null;
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            Fragment found = find(child, type);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the row (or view) showing this text. */
    private void tap(HomeActivity activity, String text) throws Exception {
        View row = row(activity.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, row);
        row.performClick();
        idle();
    }

    /**
     * Returns the first shown TextView, in depth-first order, whose text equals the given text
     * exactly. The climb then returns the ancestor that is a direct child of a RecyclerView, which
     * is the whole row, so the click reaches the row's listener. Without such an ancestor, the
     * TextView itself is returned.
     */
    private static View row(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            for (View up = v; up.getParent() instanceof View; up = (View) up.getParent()) {
                if (up.getParent() instanceof androidx.recyclerview.widget.RecyclerView) return up;
            }
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The looper and the app's background work; the device tells each new network callback it is online. */
    private void idle() throws Exception {
        ConnectivityManager cm = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        // Each call runs 20 rounds of 30 ms real sleep plus 50 ms of looper time, about 600 ms of
        // real waiting in all.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
                // told.add is false for a callback already told, so each registered callback gets
                // onAvailable once, with the active network.
                if (told.add(cb)) cb.onAvailable(cm.getActiveNetwork());
            }
        }
    }
}
