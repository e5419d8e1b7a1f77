package menutab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.models.User;
import mystuff.observers.MyStuffFragment;

/** The home shell after sign-in: the bottom bar's menu tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StartTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartTest.stopServer();
    }

    /** A session stored as a sign-in stores it (StartTest.storedSessionStartShowsMyStuff), then the start, on My Stuff. */
    static HomeActivity signedInHome(String email) throws Exception {
        StartTest.server.addAccount(email, "pass-word-1", "Ana", "Lima");
        Request request = new Request.Builder().url(System.getProperty(Tallatia.SERVER_URL_SETTING) + "api/v1/sessions")
                .post(RequestBody.create("email=" + email + "&password=pass-word-1",
                        MediaType.get("application/x-www-form-urlencoded"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            User user = new Gson().fromJson(response.body().charStream(), User.class);
            Tallatia app = ApplicationProvider.getApplicationContext();
            app.appComponent.sessionStoreProvider.get().createAccount(user).blockingGet();
        }
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(activity));
        return activity;
    }

    /** The bottom bar's menu tab opens the menu tab screen. */
    @Test
    public void menuTabOpensMenu() throws Exception {
        HomeActivity activity = signedInHome("menu@example.com");
        activity.binding.bottomBar.feedTab.performClick();
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(MenuTabFragment.class.getName()));
    }
}
