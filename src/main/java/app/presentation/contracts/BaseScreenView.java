package app.presentation.contracts;

import com.tallatia.tallatia.app.presentation.base.MvpView;

/**
 * Calls shared by every screen view: retry banner, offline state and skeleton loading.
 */
public interface BaseScreenView extends MvpView {

    void showRetryBanner();

    void showOffline();

    void hideOffline();

    void showSkeleton();

    void hideSkeleton();

    /** Closes the alert once its answer has been handed on. */
    void hideLoader();

}
