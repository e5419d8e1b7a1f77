package browser;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.models.User;

/**
 * Keeps the signed-in user's profile on the browser; the web view reads it back through
 * getPageState. A failed request leaves the earlier user in place.
 */
public final class ProfileObserver extends ErrorCallback<User> {
    public final WebBrowserFragment browser;

    public ProfileObserver(WebBrowserFragment browser) {
        this.browser = browser;
    }

    @Override
    public final void onSuccess(@NonNull User user) {
        browser.user = user;
    }

    @Override
    public final void onError(@NonNull ErrorResponse error) {
    }
}
