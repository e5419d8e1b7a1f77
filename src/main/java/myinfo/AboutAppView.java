package myinfo;

import com.tallatia.tallatia.app.presentation.base.MvpView;

/**
 * View contract of the about-app page (driven by AboutAppPresenter): each call opens one of the
 * page's entries.
 */
public interface AboutAppView extends MvpView {
    void showPrivacyPolicy();

    void showTermsOfService();

    void showLicenses();

    void showContactSupport();
}
