/*
 * Holds the state that the alert presenters share, the alert type and the resultCode set through
 * setPosition, and styles the view on resume by switching on the type. Subclasses must override
 * bindModel, because the base version throws. alertType must be set before onResume, since a
 * switch on a null enum throws.
 */
package com.tallatia.tallatia.app.presentation.features.alerts.presenters;

import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import app.presentation.contracts.BaseScreenView;
import app.presentation.contracts.ScreenPresenterView;
import app.notice.NoticeType;

public class BaseAlertPresenter<V extends BaseScreenView> extends BasePresenter<V> implements ScreenPresenterView<V> {

    public int resultCode;
    public NoticeType alertType;

    @Override public void bindModel ( NoticeType alertType ) {
        throw null;
    }

    @Override public void onResume () {
        super.onResume();

        // Style the alert according to its type
        switch (alertType) {

            case SUCCESS:
                view.showSkeleton();
                break;

            case NOTICE:
                view.showRetryBanner();
                break;

            case WARNING:
                view.hideSkeleton();
                break;

            case ERROR:
                view.hideOffline();
                break;

            case UPGRADE:
                view.showOffline();
                break;
        }
    }

    @Override public final void setPosition ( int position ) {
        this.resultCode = position;
    }
}
