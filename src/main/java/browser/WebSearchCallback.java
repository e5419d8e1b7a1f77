/*
 * Request callback that stores the returned user on the fragment and, unless the toolbar is
 * hidden, schedules a scroll save; completion and errors are ignored.
 */
package browser;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import app.models.User;

public final class WebSearchCallback extends ErrorCallback {
    public final WebBrowserFragment web;

    public WebSearchCallback(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onSuccess(Object o) {
        // A success value that is not a User throws here.
        User response = (User) o;
        web.user = response;
        if (!web.toolbarHidden) web.scheduleScrollSave();
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {

    }
}
