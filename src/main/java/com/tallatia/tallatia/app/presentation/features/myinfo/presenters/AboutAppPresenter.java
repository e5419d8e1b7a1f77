/*
 * Forwards each About-screen action straight to the matching show method on the attached view,
 * with no state or data loading of its own; each call dereferences the inherited view field, so
 * one must be set first.
 */
package com.tallatia.tallatia.app.presentation.features.myinfo.presenters;

import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import myinfo.AboutAppContract;
import myinfo.AboutAppView;

public class AboutAppPresenter extends BasePresenter<AboutAppView> implements AboutAppContract {
    @Override
    public final void openPrivacyPolicy() {
        view.showPrivacyPolicy();
    }

    @Override
    public final void openTermsOfService() {
        view.showTermsOfService();
    }

    @Override
    public final void openLicenses() {
        view.showLicenses();
    }

    @Override
    public final void openContactSupport() {
        view.showContactSupport();
    }
}
