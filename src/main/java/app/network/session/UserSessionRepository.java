/*
 * Implements the session source on top of the SessionApi in the holder, filling in each request's
 * op-name and the default locale's language code. Email and session-token logins flatMap through
 * SessionLoginMapper. Credential logins and account creation post JSON bodies to the access-token
 * endpoint and flatMap their results through ValueMapper and DispatchAdapter. Only fetchUser makes
 * its own op id; every other method takes one from its caller.
 */
package app.network.session;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.AuthCredentials;
import com.google.gson.Gson;

import app.models.DeepLinkTarget;
import app.models.User;

import app.brands.ValueMapper;

import java.util.Locale;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppUtils;

import logging.Logger2;

public final class UserSessionRepository implements UserSessionSource {
    public SessionApiHolder sessionHolder;

    @Override
    public final Observable destroyAllSessions(@NonNull final String opId) {
        final String locale;
        // getLanguage gives only the language code, e.g. "en" for the en_US locale, not a full
        // tag.
        locale = Locale.getDefault().getLanguage();
        return sessionHolder.api.destroyAllSessions(
                opId,
                "Destroy User Session",
                locale
        );
    }

    @Override
    public final Observable destroySession(@NonNull final String opId) {
        final String locale;
        locale = Locale.getDefault().getLanguage();
        return sessionHolder.api.destroySession(
                opId,
                "Destroy User Session",
                locale
        );
    }

    @Override
    public final Observable<User> fetchUser(final String userId) {
        final String locale;
        locale = Locale.getDefault().getLanguage();
        return sessionHolder.api.fetchUser(
                userId,
                AppUtils.generateRandomOpId(),
                "Get Profile",
                locale
        );
    }

    @Override
    public final Observable loginWithEmail(@NonNull final String email,
                                    @NonNull final String password,
                                    @NonNull final String opId) {
        return sessionHolder.api.loginWithEmail(
                        email,
                        password,
                        opId,
                        "Authenticate user",
                        Locale.getDefault().getLanguage()
                )
                .flatMap(new SessionLoginMapper(), false);
    }

    @Override
    public final Observable exchangeSessionToken(@NonNull final String opId) {
        final String locale;
        locale = Locale.getDefault().getLanguage();
        return sessionHolder.api.exchangeSessionToken(
                        locale,
                        opId,
                        "Authenticate user"
                )
                .flatMap(new SessionLoginMapper(), false);
    }

    @Override
    public final Observable authenticateWithUserData(@NonNull final AuthCredentials user,
                                              @NonNull final String opId) {
        final String json;
        // Gson writes the credentials object's fields as JSON, and the result is sent with the
        // application/json media type.
        json = new Gson().toJson(user);
        final MediaType mediaType;
        mediaType = MediaType.get("application/json");
        final RequestBody body;
        body = RequestBody.create(json, mediaType);
        final String locale;
        locale = Locale.getDefault().getLanguage();
        return sessionHolder.api.loginWithAccessTokenAlt(
                        body,
                        opId,
                        "Authenticate user",
                        locale
                )
                .flatMap(new ValueMapper(1), false);
    }

    @Override
    public final Observable createUserWithAccessToken(@NonNull final String accessToken,
                                               @NonNull final String provider,
                                               final String referralCode,
                                               final String gfInvitationCode,
                                               final String shareId,
                                               final boolean consented,
                                               final DeepLinkTarget deepLink,
                                               @NonNull final String opId) {
        // Builds the sign-up body field by field, e.g.
        // {"access_token":"…","provider":"…","create_new_account":"true"} plus any optional keys
        // below.
        final JSONObject object;
        object = new JSONObject();
        try {
            object.put("access_token", accessToken);
            object.put("provider", provider);
            // Flags are sent as the string "true", not as a JSON boolean.
            object.put("create_new_account", String.valueOf(true));
            // Optional codes are added only when not blank, so null or blank values leave their
            // key out of the body entirely.
            if (AppUtils.isNotBlank(referralCode)) {
                object.put("referral_code", referralCode);
            }
            if (AppUtils.isNotBlank(gfInvitationCode)) {
                object.put("gf_invitation_code", gfInvitationCode);
            }
            if (AppUtils.isNotBlank(shareId)) {
                object.put("share_id", shareId);
            }
            // consented is sent only when it is true; false leaves the key out rather than sending
            // "false".
            if (consented) {
                object.put("consented", String.valueOf(true));
            }
            // A null deep link adds no utm_ keys. Each of its four parts is checked on its own, so
            // a deep link with only some parts set still sends those.
            if (deepLink != null) {
                if (AppUtils.isNotBlank(deepLink.getCampaign())) {
                    object.put("utm_campaign", deepLink.getCampaign());
                }
                if (AppUtils.isNotBlank(deepLink.getContent())) {
                    object.put("utm_content", deepLink.getContent());
                }
                if (AppUtils.isNotBlank(deepLink.getMedium())) {
                    object.put("utm_medium", deepLink.getMedium());
                }
                if (AppUtils.isNotBlank(deepLink.getSource())) {
                    object.put("utm_source", deepLink.getSource());
                }
            }
        } catch (JSONException e) {
            // A JSONException is only logged; the request still goes out with the keys added
            // before the failure.
            Logger2.logError("exception caught while constructing json during createUserWithAccessToken", e);
        }
        final String json;
        json = object.toString();
        final MediaType mediaType;
        mediaType = MediaType.get("application/json");
        final RequestBody body;
        body = RequestBody.create(json, mediaType);
        final String locale;
        locale = Locale.getDefault().getLanguage();
        return sessionHolder.api.loginWithAccessToken(
                        body,
                        opId,
                        "Create user",
                        locale
                )
                .flatMap(new DispatchAdapter(0), false);
    }

    @Override
    public final Observable requestLoginToken(@NonNull final String url, @NonNull final String opId) {
        final String locale;
        locale = Locale.getDefault().getLanguage();
        // The URL goes as a form field and the stream emits a LoginToken, with no token storing
        // step.
        return sessionHolder.api.requestLoginToken(
                url,
                opId,
                "View Roll in external browser",
                locale
        );
    }
}
