/*
 * Retrofit declaration of the session endpoints: logins by access token, session token or email
 * and password, plus login-token requests, profile fetch and session destruction. Every method
 * sends op-id and op-name headers and a locale query parameter. Each returns an RxJava Observable,
 * which Retrofit builds from these annotations.
 */
package app.network.session;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.LoginToken;
import com.tallatia.tallatia.mystuff.data.Result;

import app.models.User;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SessionApi {

    /**
     * Posts a body the caller builds (JSON in the repository) to the access-token session
     * endpoint. The repository uses this method for account creation.
     */
    @POST("/api/v1/sessions/from_access_token")
    Observable<User> loginWithAccessToken(
            @Body final RequestBody request,
            @Header("op-id") @NonNull final String opId,
            @Header("op-name") @NonNull final String opName,
            @Query("locale") @NonNull final String locale
    );

    /**
     * Same endpoint, parameters and result type as loginWithAccessToken. The repository uses this
     * one for credential logins.
     */
    @POST("/api/v1/sessions/from_access_token")
    Observable<User> loginWithAccessTokenAlt(
            @Body final RequestBody request,
            @Header("op-id") @NonNull final String opId,
            @Header("op-name") @NonNull final String opName,
            @Query("locale") @NonNull final String locale
    );

    /**
     * Here the locale comes first, unlike the other methods. Java callers pass arguments by
     * position, so they must follow this order.
     */
    @POST("/api/v1/sessions/from_session_token")
    Observable<User> exchangeSessionToken(
            @Query("locale") final String locale,
            @Header("op-id") final String opId,
            @Header("op-name") final String opName
    );

    /**
     * Form-encoded, so the email and password go in the body as user[email] and user[password]
     * fields rather than as JSON.
     */
    @FormUrlEncoded
    @POST("/api/v1/sessions/")
    Observable<User> loginWithEmail(
            @Field("user[email]") @NonNull final String email,
            @Field("user[password]") @NonNull final String password,
            @Header("op-id") @NonNull final String opId,
            @Header("op-name") @NonNull final String opName,
            @Query("locale") @NonNull final String locale
    );

    /**
     * Sends a URL as a form field and returns a LoginToken.
     */
    @FormUrlEncoded
    @POST("/api/v1/sessions/login_token")
    Observable<LoginToken> requestLoginToken(
            @Field("url") @NonNull final String url,
            @Header("op-id") @NonNull final String opId,
            @Header("op-name") @NonNull final String opName,
            @Query("locale") @NonNull final String locale
    );

    /** The profile endpoint (ProfileApi.fetchProfile's): the user of the given user token. */
    @GET("/api/v1/profiles/{userToken}")
    Observable<User> fetchUser(
            @Path("userToken") final String userId,
            @Header("op-id") @NonNull final String opId,
            @Header("op-name") @NonNull final String opName,
            @Query("locale") @NonNull final String locale
    );

    /**
     * A POST to destroy_all with no body, as opposed to the DELETE on the sessions path below.
     * Both take only headers and the locale.
     */
    @POST("/api/v1/sessions/destroy_all")
    Observable<Result> destroyAllSessions(
            @Header("op-id") @NonNull final String opId,
            @Header("op-name") @NonNull final String opName,
            @Query("locale") @NonNull final String locale
    );

    @DELETE("/api/v1/sessions")
    Observable<Result> destroySession(
            @Header("op-id") @NonNull final String opId,
            @Header("op-name") @NonNull final String opName,
            @Query("locale") @NonNull final String locale
    );

}
