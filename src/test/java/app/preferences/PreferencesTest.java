package app.preferences;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollTo;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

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

/** The preference screens, from the menu tab's My info, Preferences: each change is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    @ClassRule public static final ExternalResource SERVER = StartTest.serverRule();
    @Rule public final ExternalResource deviceId = StartTest.deviceIdRule();
    @Rule public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    private String token;
    private HomeActivity activity;
    private org.robolectric.android.controller.ActivityController<HomeActivity> controller;
    private final Set<Object> told = new HashSet<>();

    /** Signed in, menu tab, My info, Preferences: the group list. */
    private void openPreferences(String email) throws Exception {
        token = StartTest.storeSession(email).getToken();
        open();
    }

    private void open() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        StartTest.shownScreen(activity);
        activity.binding.bottomBar.feedTab.performClick();
        idle();
        performClick(onNodeWithText(compose, activity.getString(R.string.title_my_info), false, false, false));
        idle();
        performClick(performScrollTo(onNodeWithText(compose, activity.getString(R.string.label_preferences), false, false, false)));
        idle();
    }

    /** The activity goes, so its Compose roots don't keep the next test's rule waiting. */
    @org.junit.After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The looper and the app's background work; the device tells each new network callback it is online. */
    private void idle() throws Exception {
        ConnectivityManager cm = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
                if (told.add(cb)) cb.onAvailable(cm.getActiveNetwork());
            }
        }
    }

    private void tap(String text) throws Exception {
        View row = row(activity.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, row);
        row.performClick();
        idle();
    }

    /** The list row (or, outside lists, the view) showing this text. */
    public static View row(View v, String text) {
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) if (has(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown fragment of this class, anywhere under the activity. */
    private Fragment shown(Class<?> type) {
        return shown(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static Fragment shown(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isVisible()) return f;
            if (f.isAdded()) {
                Fragment found = shown(f.getChildFragmentManager().getFragments(), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the screen's toolbar Save (or plus) item; false when it is disabled. */
    private boolean save(Fragment screen) throws Exception {
        boolean done = find(screen.getView(), Toolbar.class).getMenu().performIdentifierAction(R.id.action_save, 0);
        idle();
        return done;
    }

    private void type(Fragment screen, String text) throws Exception {
        find(screen.getView(), EditText.class).setText(text);
        Thread.sleep(300); // the e-mail check waits for typing to pause
        idle();
    }

    /** The user's preferences as the server answers the next read: key -> current value. */
    private JsonElement serverValue(String key) throws Exception {
        return serverValue(key, "");
    }

    /** The same read for an organization ("?context=<token>"), or the user's own (""). */
    private JsonElement serverValue(String key, String context) throws Exception {
        Request read = new Request.Builder().url(System.getProperty(Tallatia.SERVER_URL_SETTING) + "api/v1/user_preferences" + context)
                .header("Authorization", "Token " + token).build();
        try (Response response = new OkHttpClient().newCall(read).execute()) {
            for (JsonElement item : JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("preferences")) {
                JsonObject pref = item.getAsJsonObject();
                if (pref.get("key").getAsString().equals(key)) return pref.get("current_value");
            }
        }
        return null;
    }

    /** Back to the group list: the open group and its editors close. */
    private void toGroups() throws Exception {
        Fragment groups = shown(PreferencesFragment.class);
        while (groups.getChildFragmentManager().getBackStackEntryCount() > 0) groups.getChildFragmentManager().popBackStackImmediate();
        idle();
    }

    /**
     * One start (the screens' Compose roots don't idle for a second start in one test class), each job in turn:
     * the paid group's prompt, a pick list, a multi-select list, a text preference, the blocked sites, and an
     * organization's preference through My organizations. Each change is kept by the server (its next read).
     */
    @Test
    public void preferencesAreCheckedAndKept() throws Exception {
        token = StartTest.storeSession("prefs@example.com").getToken();
        Request create = new Request.Builder().url(System.getProperty(Tallatia.SERVER_URL_SETTING) + "api/v1/organizations")
                .header("Authorization", "Token " + token)
                .post(new okhttp3.FormBody.Builder().add("organization_name", "Acme").build()).build();
        String org; // an organization the user administers, made on the web beforehand
        try (Response response = new OkHttpClient().newCall(create).execute()) {
            org = JsonParser.parseString(response.body().string()).getAsJsonObject().get("token").getAsString();
        }
        open();
        // The group rows' icons are one size (the bell was twice the others, pushing its name out of line).
        assertEquals(((TextView) row(activity.getWindow().getDecorView(), "Security")).getCompoundDrawables()[0].getBounds().width(),
                ((TextView) row(activity.getWindow().getDecorView(), "Notifications")).getCompoundDrawables()[0].getBounds().width());
        // The feed's group, which opens from the feed alone, isn't listed (opened from here, it stopped the app).
        assertNull(row(activity.getWindow().getDecorView(), activity.getString(R.string.label_bubbling_preferences_title)));

        // E-mail to Tallatia is a paid group: a free account gets the app's upgrade prompt instead.
        tap("E-mail to Tallatia");
        androidx.fragment.app.DialogFragment prompt = (androidx.fragment.app.DialogFragment) shown(app.alerts2.GenericAlertDialogFragment.class);
        assertEquals(activity.getString(R.string.label_upgrade_message_save_emails_to_tallatia),
                prompt.getArguments().getString("key_description"));
        assertEquals(null, shown(PreferencesFragment.class).getChildFragmentManager().findFragmentByTag("email_to_tallatia"));
        prompt.dismiss();
        idle();

        // Notifications, a pick list: the chosen option is kept and its row shows it.
        tap("Notifications");
        tap("E-mail me about activity");
        assertNotNull(shown(EnumChooserFragment.class));
        tap("Once a week");
        assertEquals("weekly", serverValue("notification_email_frequency").getAsString());
        toGroups();
        tap("Notifications");
        assertNotNull(row(activity.getWindow().getDecorView(), "Once a week"));

        // A multi-select list: a switched-on option is kept at once.
        tap("Tell me about new");
        Fragment list = shown(PreferenceListFragment.class);
        find(row(list.getView(), "Files"), CompoundButton.class).performClick();
        idle();
        String kept = serverValue("notification_item_types").toString();
        assertTrue(kept, kept.contains("files") && kept.contains("notes"));
        toGroups();

        // Security, a single e-mail: Save stays off for an invalid address; a valid one is kept.
        tap("Security");
        tap("Recovery e-mail");
        Fragment editor = shown(PreferenceTextEditFragment.class);
        type(editor, "not an address");
        assertFalse(save(editor));
        type(editor, "backup@example.com");
        assertTrue(save(editor));
        assertEquals("backup@example.com", serverValue("security_secondary_email").getAsString());
        toGroups();

        // Suggestions, Blocked sites: an invalid site gets the app's message; a site added is kept and listed.
        tap("Suggestions");
        tap("Blocked sites");
        Fragment domains = shown(DomainPreferenceFragment.class);
        save(domains); // the plus item
        Fragment add = shown(AddBlockedSiteFragment.class);
        type(add, "not a site");
        save(add);
        assertEquals(activity.getString(R.string.fragment_add_blocked_site_invalid_site),
                String.valueOf(find(add.getView(), TextInputLayout.class).getError()));
        type(add, "example.org");
        save(add);
        assertEquals("[\"example.org\"]", serverValue("suggestions_blocked_domains").toString());
        assertNotNull(row(domains.getView(), "example.org"));
        toGroups();

        // Publishing, Google Analytics account id: My organizations lists the user and the organization;
        // the organization's own id is kept, the user's stays as it was.
        tap("Publishing");
        tap("Google Analytics account id");
        assertNotNull(shown(MyOrganizationsListFragment.class));
        performClick(onNodeWithText(compose, "Acme", false, false, false));
        idle();
        Fragment orgEditor = shown(PreferenceTextEditFragment.class);
        type(orgEditor, "UA-123");
        assertTrue(save(orgEditor));
        assertEquals("UA-123", serverValue("google_analytics_account_id", "?context=" + org).getAsString());
        assertEquals("", serverValue("google_analytics_account_id").getAsString());
    }
}
