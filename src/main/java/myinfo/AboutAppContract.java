package myinfo;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

/**
 * Presenter contract of the about-app page: one action per entry the user can tap.
 */
public interface AboutAppContract extends MvpPresenter<AboutAppView> {
    void openPrivacyPolicy();

    void openTermsOfService();

    void openLicenses();

    void openContactSupport();
}
