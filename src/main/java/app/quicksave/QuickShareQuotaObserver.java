/*
 * Acts on the app version check that gates the quick-share flow. When the version is current or
 * minimal, it calls loadBublups. Any other version stops the flow with a mandatory-update notice.
 */
package app.quicksave;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.notice.NoticeType;
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSharePresenter;
import com.tallatia.tallatia.mystuff.data.AppVersionCheck;
import util.AppUtils;

public final class QuickShareQuotaObserver extends ErrorCallback {

    public final QuickSharePresenter presenter;

    public QuickShareQuotaObserver(QuickSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object item) {
        AppVersionCheck versionCheck = (AppVersionCheck) item;
        boolean isCurrent = versionCheck.isCurrent();
        if(isCurrent) {
            presenter.loadBublups();
        } else {
            if(versionCheck.isMinimal()) {
                presenter.loadBublups();

            } else {
                //Force an update
                presenter.view.hideLoading();
                // The notice is a synthetic ErrorResponse with status 488 and an error item
                // carrying the view's folder name, shown with NoticeType.MANDATORY_UPDATE and 18.
                ErrorResponse response = new ErrorResponse();
                response.setStatusCode(488);
                String folderName = presenter.view.getFolderName();
                response.getErrorList().add(AppUtils.createSimpleItem(folderName));
                presenter.view.showMessage(response, NoticeType.MANDATORY_UPDATE, 18);
            }
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        presenter.view.hideLoading();
        presenter.view.showError(error);

        // The error is shown but loadBublups still runs, so a failed check does not halt the flow.
        presenter.loadBublups();
    }

    @Override
    public void onStart() {

    }
}
