/*
 * Passes the outcome of a share-from request to the presenter's view, and both paths hide the
 * loading indicator first. On success it stores the returned EmailPreview as the presenter's
 * current upload, then either shows the preview's errors as a notice or passes its roll data on.
 * On failure it shows the error response as an error message.
 */
package share.from;

import app.errors.ErrorCallback;
import app.notice.NoticeType;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.app.presentation.features.sharing.presenters.ShareFromPresenter;
import util.AppUtils;

public final class ShareFromObserver extends ErrorCallback {

  public final ShareFromPresenter presenter;

  public ShareFromObserver(ShareFromPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public final void onStart() {
  }

  @Override public final void onSuccess(Object t) {
    // The result is cast without a type check, so a result of any other type throws
    // ClassCastException.
    EmailPreview contactWithWarnings = (EmailPreview) t;
    ShareFromPresenter presenter = this.presenter;
    presenter.view.hideLoading();
    presenter.currentUpload = contactWithWarnings;
    ErrorResponse errorResponse = contactWithWarnings.getErrorResponse();
    // show the returned errors as a notice when there are any to show, else the preview itself
    if (contactWithWarnings.getErrorResponse() != null && errorResponse.getErrorList() != null
        && errorResponse.getErrorList().size() > 0 && AppUtils.hasEnabledEntry(errorResponse)) {
      presenter.view.showMessage(errorResponse, NoticeType.NOTICE, 10);
    } else {
      presenter.view.onContactSelected(contactWithWarnings.getRollData());
    }
  }

  @Override public final void onError(ErrorResponse errorResponse) {
    this.presenter.view.hideLoading();
    this.presenter.view.showMessage(errorResponse, NoticeType.ERROR, 1);
  }
}
