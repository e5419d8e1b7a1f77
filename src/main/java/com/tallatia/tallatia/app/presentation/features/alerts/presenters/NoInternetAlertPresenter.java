/*
 * Minimal alert presenter for a CounterView. It keeps the first alert type bound, ignores the
 * error response, and passes the resultCode from setPosition to the view as the count value or the
 * maximum. onResume only runs the base type styling.
 */
package com.tallatia.tallatia.app.presentation.features.alerts.presenters;

import app.presentation.contracts.CounterView;
import app.presentation.contracts.SheetView;
import api.errors.ErrorResponse;
import app.notice.NoticeType;

public class NoInternetAlertPresenter extends BaseAlertPresenter<CounterView> implements SheetView {

    @Override public final void bindModel (NoticeType alertType ) {
        // Only the first alert type is kept
        if ( this.alertType == null ) this.alertType = alertType;
    }

    @Override public final void showSheetItem (ErrorResponse alert ) {
        // do nothing
    }

    @Override public final void showSheet () {
        view.setCountValue(resultCode);
    }

    @Override public final void hideSheet () {
        view.setMaxCount(resultCode);
    }

    @Override public final void onResume () {
        super.onResume();
    }
}
