/*
 * Sends a LiveData value to one of three actions chosen by the type code. Code 0 opens a URL in a
 * web dialog, code 1 scrolls the suggestions list back to the top, and any other code shows an
 * ErrorResponse as an error notice.
 */
package app.suggestions;

import androidx.lifecycle.Observer;

import api.errors.ErrorResponse;
import app.notice.NoticeType;
import util.AppUtils;

public final class ErrorObserver implements Observer<Object> {
    public final int type;
    public final SuggestionsFragment fragment;

    public ErrorObserver(SuggestionsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                String urlEvent = (String) obj;
                AppUtils.showWebDialog(fragment.getChildFragmentManager(), urlEvent);
                break;
            case 1:
                Void scrollEvent = (Void) obj;
                fragment.getBinding().suggestionsList.scrollToPosition(0);
                break;
            default:
                ErrorResponse errorEvent = (ErrorResponse) obj;
                // Errors use the ERROR notice type, while MediaViewerObserver shows its
                // ErrorResponse values as WARNING.
                fragment.showMessage(errorEvent, NoticeType.ERROR, 0);
                break;

        }
    }
}
