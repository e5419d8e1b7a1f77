/*
 * Contract for session operations: logins, account creation from a provider access token,
 * login-token requests, session destruction and profile fetch. Each method returns an RxJava
 * Observable. Every method except fetchUser takes a caller-supplied op id.
 */
package app.network.session;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.AuthCredentials;

import app.models.DeepLinkTarget;
import app.models.User;

import io.reactivex.Observable;

public interface UserSessionSource {

    Observable authenticateWithUserData(@NonNull final AuthCredentials user,
                                 @NonNull final String opId);

    Observable loginWithEmail(@NonNull final String email,
                       @NonNull final String password,
                       @NonNull final String opId);

    /**
     * Only accessToken, provider and opId are marked non-null. The codes, share id and deep link
     * may be null, and consented decides whether consent is sent.
     */
    Observable createUserWithAccessToken(@NonNull final String accessToken,
                                  @NonNull final String provider,
                                  final String referralCode,
                                  final String gfInvitationCode,
                                  final String shareId,
                                  final boolean consented,
                                  final DeepLinkTarget deepLink,
                                  @NonNull final String opId);

    Observable exchangeSessionToken(@NonNull final String opId);

    Observable requestLoginToken(@NonNull final String url,
                          @NonNull final String opId);

    /**
     * destroySession and destroyAllSessions differ in endpoint and HTTP method: a DELETE on the
     * sessions path versus a POST to destroy_all.
     */
    Observable destroySession(@NonNull final String opId);

    Observable destroyAllSessions(@NonNull final String opId);

    /** The user's profile from the server; a null userId (nobody signed in) fails the request. */
    Observable<User> fetchUser(final String userId);
}
