package app.network.session;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.LoginToken;
import com.tallatia.tallatia.mystuff.data.Result;

import user.User;

import k00.g_2;

import l20.g0_2;

import o30.a_2;
import o30.b_2;
import o30.c_2;
import o30.e_2;
import o30.i_2;
import o30.o_2;
import o30.t_2;

/**
 * Session endpoints; every call sends the op-id and op-name headers and a locale query parameter.
 */
public interface SessionApi {

    @o_2("/api/v1/sessions/from_access_token")
    g_2<User> loginWithAccessToken(
            @a_2 final g0_2 request,
            @i_2("op-id") @NonNull final String opId,
            @i_2("op-name") @NonNull final String opName,
            @t_2("locale") @NonNull final String locale
    );

    /**
     * Same endpoint and parameters as loginWithAccessToken; the repository uses this one for
     * existing-user authentication.
     */
    @o_2("/api/v1/sessions/from_access_token")
    g_2<User> loginWithAccessTokenAlt(
            @a_2 final g0_2 request,
            @i_2("op-id") @NonNull final String opId,
            @i_2("op-name") @NonNull final String opName,
            @t_2("locale") @NonNull final String locale
    );

    @o_2("/api/v1/sessions/from_session_token")
    g_2<User> exchangeSessionToken(
            @t_2("locale") final String locale,
            @i_2("op-id") final String opId,
            @i_2("op-name") final String opName
    );

    /**
     * Form-encoded login; the field names follow the nested user[...] form convention.
     */
    @e_2
    @o_2("/api/v1/sessions/")
    g_2<User> loginWithEmail(
            @c_2("user[email]") @NonNull final String email,
            @c_2("user[password]") @NonNull final String password,
            @i_2("op-id") @NonNull final String opId,
            @i_2("op-name") @NonNull final String opName,
            @t_2("locale") @NonNull final String locale
    );

    @e_2
    @o_2("/api/v1/sessions/login_token")
    g_2<LoginToken> requestLoginToken(
            @c_2("url") @NonNull final String url,
            @i_2("op-id") @NonNull final String opId,
            @i_2("op-name") @NonNull final String opName,
            @t_2("locale") @NonNull final String locale
    );

    @o_2("/api/v1/sessions/destroy_all")
    g_2<Result> destroyAllSessions(
            @i_2("op-id") @NonNull final String opId,
            @i_2("op-name") @NonNull final String opName,
            @t_2("locale") @NonNull final String locale
    );

    /**
     * Deletes only the current session, unlike destroy_all.
     */
    @b_2("/api/v1/sessions")
    g_2<Result> destroySession(
            @i_2("op-id") @NonNull final String opId,
            @i_2("op-name") @NonNull final String opName,
            @t_2("locale") @NonNull final String locale
    );

}
