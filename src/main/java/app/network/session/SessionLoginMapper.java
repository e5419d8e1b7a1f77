/*
 * flatMap function for login streams. It casts the value to User, stores its token in
 * AuthTokenStore, then emits that same user again as a one-item Observable, so the token is stored
 * before any subscriber sees the user.
 */
package app.network.session;

import app.models.User;

import auth.AuthTokenStore;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class SessionLoginMapper implements Function {
    @Override
    public final Object apply(final Object value) throws Exception {
        final User user;
        user = (User) value;
        AuthTokenStore.setAuthToken(user.getToken());
        return Observable.just(user);
    }
}
