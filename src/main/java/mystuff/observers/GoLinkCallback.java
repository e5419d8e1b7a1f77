/*
 * Resolves a go link. The destination URL from the server response is parsed into a deep link, and
 * only a MyStuffDeepLink becomes the view model's pending link and is processed at once. Any other
 * outcome clears the pending link and fires progressEvent: another link type, a null parse, or an
 * exception while handling. A request error goes to the errors event.
 */
package mystuff.observers;


import com.tallatia.tallatia.app.data.models.LinkDestination;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;
import com.tallatia.tallatia.home.MyStuffViewModel;

import app.errors.ErrorCallback;

import api.errors.ErrorResponse;

import deeplink.DeepLink;
import deeplink.DeepLinkParser;
import deeplink.MyStuffDeepLink;

import logging.Logger;

public final class GoLinkCallback extends ErrorCallback {

    public final MyStuffViewModel viewModel;

    public GoLinkCallback(MyStuffViewModel myStuffViewModel) {
        this.viewModel = myStuffViewModel;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSuccess(Object o) {
        LinkDestination linkDestination = (LinkDestination) o;
        MyStuffViewModel myStuffViewModel = this.viewModel;
        try {
            DeepLink deepLink = DeepLinkParser.parse(linkDestination.getDestinationUrl());
            // Fetched before the null check because both non-matching branches fire it.
            SingleLiveEvent<Void> singleLiveEvent = myStuffViewModel.progressEvent;
            if (deepLink != null) {
                if (deepLink instanceof MyStuffDeepLink) {
                    myStuffViewModel.deepLink = deepLink;
                    // processPendingDeepLink runs inside the try, so an exception from it is
                    // handled like a parse failure.
                    myStuffViewModel.processPendingDeepLink();
                    return;
                }
                Logger.log("Not a my stuff deep link. Did not expect " + deepLink.getClass().getName() + " here");
                myStuffViewModel.deepLink = null;
                singleLiveEvent.setValue(null);
            } else {
                myStuffViewModel.deepLink = null;
                singleLiveEvent.setValue(null);
            }
        } catch (Exception e) {
            // Any exception from parsing or processing lands here and ends the same way as an
            // unparsable URL: the link is cleared and progressEvent fires.
            Logger.log(new StringBuilder("Error handling go link: ").append(e.getMessage()).toString());
            myStuffViewModel.deepLink = null;
            myStuffViewModel.progressEvent.setValue(null);
        }
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // In MyStuffFragment, errors is observed by FolderNotFoundObserver id 1, which shows the
        // error response through the fragment.
        this.viewModel.errors.setValue(errorResponse);
    }
}
