package app.network;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.tallatia.tallatia.Tallatia;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.models.User;
import app.session.SessionApi;
import auth.AuthTokenStore;
import server.TallatiaServer;

/** The app's REST client (app.di.AppComponent's OkHttpClient and Retrofit) and its HeaderInterceptor. */
@RunWith(RobolectricTestRunner.class)
public class HeaderInterceptorTest {
    static TallatiaServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new TallatiaServer().start(0);
        System.setProperty(Tallatia.SERVER_URL_SETTING, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(Tallatia.SERVER_URL_SETTING);
    }

    /** Signs in on the server and stores the session token as the app does; returns it. */
    static String signIn() {
        server.addAccount("ana@example.com", "pass-word-1", "Ana", "Lima");
        String token = server.openSession("ana@example.com");
        AuthTokenStore.setAuthToken(token);
        return token;
    }

    /** Job: a call through the app's Retrofit client carries the stored session token, so the server knows the user. */
    @Test
    public void sendsTheStoredSessionToken() throws IOException {
        String token = signIn();
        Tallatia app = ApplicationProvider.getApplicationContext();
        SessionApi api = app.appComponent.restClientProvider.get().create(SessionApi.class);

        retrofit2.Response<User> response = api.exchangeSessionToken("op-1", "Authenticate user", "en").execute();

        assertEquals(200, response.code());
        assertEquals("ana@example.com", response.body().getEmail());
        assertEquals(token, response.body().getToken());
    }

    /** Rule: the token goes only to the server-URL setting's host; the same server reached as "localhost" gets none. */
    @Test
    public void keepsTheTokenFromOtherHosts() throws IOException {
        signIn();
        Tallatia app = ApplicationProvider.getApplicationContext();
        String otherHost = server.url().replace("127.0.0.1", "localhost");
        Request request = new Request.Builder().url(otherHost + "api/v1/sessions/from_session_token")
                .post(RequestBody.create(new byte[0])).build();

        try (Response response = app.appComponent.httpClientProvider.get().newCall(request).execute()) {
            assertEquals(401, response.code());
        }
    }
}
