package app.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import com.tallatia.tallatia.Tallatia;

import java.io.IOException;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.errors.ErrorResponse;
import app.models.User;
import app.network.session.SessionApi;
import app.welvovan.ui.MyBrandsTest;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import server.TallatiaServer;

/** A failed call of the app's Retrofit client becomes the app's error type (ErrorMapper.fromException). */
@RunWith(RobolectricTestRunner.class)
public class ErrorMapperTest {
    static TallatiaServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new TallatiaServer().start(0);
        server.addAccount("ana@example.com", "pass-word-1", "Ana", "Lima");
        System.setProperty(Tallatia.SERVER_URL_SETTING, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(Tallatia.SERVER_URL_SETTING);
    }

    /** What the sign-in screen's ErrorCallback gets for a failed call. */
    static ErrorResponse errorOf(Observable<?> call) {
        try {
            call.blockingFirst();
        } catch (RuntimeException e) {
            return ErrorMapper.fromException(e);
        }
        fail("the call succeeded");
        return null;
    }

    /** A server error body keeps its code (also in its error list, where the screens look for it) and gets the HTTP status; only 401 marks it unauthorized. */
    @Test
    public void signInErrorBodyBecomesErrorResponse() {
        Tallatia app = ApplicationProvider.getApplicationContext();
        ErrorResponse wrongPassword = errorOf(app.appComponent.prefsProvider.get().loginWithEmail("ana@example.com", "wrong-pass-1", "op"));
        assertEquals("invalid_credentials", wrongPassword.getErrorCode());
        assertEquals(Collections.singletonList("invalid_credentials"), wrongPassword.getErrors());
        assertEquals(401, wrongPassword.getStatusCode());
        assertFalse(wrongPassword.isAuthorized());

        ErrorResponse unknownEmail = errorOf(app.appComponent.prefsProvider.get().loginWithEmail("bo@example.com", "pass-word-1", "op"));
        assertEquals("user_not_found", unknownEmail.getErrorCode());
        assertEquals(404, unknownEmail.getStatusCode());
        assertTrue(unknownEmail.isAuthorized());
    }

    /** A body without errors of its own is read again as an item list (ErrorListHolder), whose texts are shown. */
    @Test
    public void errorBodyWithoutErrorsGivesItsItemList() {
        Tallatia app = ApplicationProvider.getApplicationContext();
        Response<Object> response = Response.error(400,
                ResponseBody.create("{\"items\":[\"The file wasn't uploaded.\"]}", MediaType.get("application/json")));
        ErrorResponse error = ErrorMapper.fromResponse(app.appComponent.retrofitProvider.get(), response);
        assertEquals("The file wasn't uploaded.", error.getFirstShownError().getProblem());
        assertEquals(400, error.getStatusCode());
    }

    /** The sign-in as a LiveData of Resource, the client's other call type (ResourceCallAdapterFactory). */
    interface LiveSessionApi {
        @FormUrlEncoded
        @POST("/api/v1/sessions/")
        LiveData<Resource<User>> loginWithEmail(@Field("user[email]") String email, @Field("user[password]") String password);
    }

    /** A LiveData call posts the server's error body as its Resource's error. */
    @Test
    public void liveDataCallPostsTheErrorBody() throws InterruptedException {
        Tallatia app = ApplicationProvider.getApplicationContext();
        LiveData<Resource<User>> login = app.appComponent.restClientProvider.get().create(LiveSessionApi.class)
                .loginWithEmail("ana@example.com", "wrong-pass-1");
        login.observeForever(resource -> { });
        assertNotNull(MyBrandsTest.await(login::getValue));
        assertEquals("invalid_credentials", ((ErrorResponse) login.getValue().error).getErrorCode());
    }

    /** A host that can't be reached (UnknownHostException) becomes the no-connection error 7906. */
    @Test
    public void unreachableHostBecomesNoConnectionError() {
        Tallatia app = ApplicationProvider.getApplicationContext();
        SessionApi api = app.appComponent.restClientProvider.get().newBuilder()
                .baseUrl("http://tallatia.invalid/").build().create(SessionApi.class);
        ErrorResponse error = errorOf(api.loginWithEmail("ana@example.com", "pass-word-1", "op", "Authenticate user", "en"));
        assertEquals(7906, error.getStatusCode());
        assertTrue(error.getDiagnosticInfo().getResolution().contains("7907"));
    }
}
