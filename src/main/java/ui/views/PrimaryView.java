/*
 * Presenter contract bound to DetailView, adding loading, retry, empty, content and error state
 * calls.
 */
package ui.views;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

public interface PrimaryView extends MvpPresenter<DetailView> {
    void showLoading();

    void hideLoading();

    void showRetry();

    void hideRetry();

    void showEmpty();

    void showContent();

    void showError();
}
