/*
 * Shows the two parts of a RalveVexSummary independently. The slot part's message goes to
 * showImage, with showSummary added if it is flagged as an error. The organization part's message
 * goes to showNote, followed by showHeader on error. Failures are only logged.
 */
package vallalor.observers;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.RalveVexSummary;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.myprofile.vallalor.presenters.VallaLorPresenter;

import logging.Logger2;

public final class RalveVexObserver extends ErrorCallback {

    public final VallaLorPresenter presenter;

    public RalveVexObserver(VallaLorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object item) {
        RalveVexSummary summary = (RalveVexSummary) item;
        if (summary != null) {
            // A part with a null summary or null message is skipped entirely, so its error flag is
            // never checked.
            if (summary.getSlotSummary() != null && summary.getSlotSummary().getMessage() != null) {
                presenter.view.showImage(summary.getSlotSummary().getMessage());

                if (summary.getSlotSummary().isError()) {
                    presenter.view.showSummary();
                }
            }

            if (summary.getOrgSummary() != null && summary.getOrgSummary().getMessage() != null) {
                presenter.view.showNote(summary.getOrgSummary().getMessage());

                if (summary.getOrgSummary().isError()) {
                    presenter.view.showHeader();
                }
            }
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        // The log text is the fixed prefix followed by the first shown error's toString.
        String message = "exception fetching sponsored slots: " + error.getFirstShownError().toString();
        Logger2.error(message);
    }

    @Override
    public void onStart() {

    }
}
