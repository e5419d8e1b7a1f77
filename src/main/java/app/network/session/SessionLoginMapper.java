package app.network.session;

import user.User;

import auth.AuthTokenStore;

import k00.g_2;

/**
 * Stores the returned user's auth token before re-emitting the user, so later calls see the new
 * session.
 */
public final class SessionLoginMapper implements p00.e_2 {
    @Override
    public final Object apply(final Object value) throws Exception {
        final User user;
        user = (User) value;
        AuthTokenStore.setAuthToken(user.getAuthToken());
        return g_2.h(user);
    }
}
