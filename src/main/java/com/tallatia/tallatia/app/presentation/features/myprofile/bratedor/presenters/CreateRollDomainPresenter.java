/*
 * Adds a roll domain. As the user types, each non-blank name is checked with
 * DomainRepository.checkNewDomain. Only the newest check stays subscribed, because the previous
 * observer is disposed before a new one starts. showNoResults creates the domain under the
 * organization stored by showSuggestions, or under none when it is null.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.bratedor.presenters;

import androidx.annotation.NonNull;

import analytics.AnalyticsTracker;

import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import io.reactivex.Observable;

import bratedor.observers.CreateRollDomainObserver;
import bratedor.observers.CreateRollDomainSaveObserver;

import app.organization.OrganizationInfo;

import app.fensatix.DomainRepository;

import contacts.SearchResultsListener;
import contacts.SearchResultsView;

import app.models.User;

import util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CreateRollDomainPresenter extends BasePresenter<SearchResultsListener> implements SearchResultsView {

    public final DomainRepository domainRepository;
    public final AnalyticsTracker userSession;

    public OrganizationInfo selectedDomain;
    /**
     * Holds the observer of the latest name check so the next keystroke can cancel it.
     */
    public CreateRollDomainObserver createObserver;

    public CreateRollDomainPresenter(@NonNull DomainRepository apiRepository, @NonNull AnalyticsTracker userSession) {
        this.domainRepository = apiRepository;
        this.userSession = userSession;
    }

    @Override
    public void showContactName(@NonNull String text) {
        this.view.onSearchOpened();

        // Blank text shows the loading view and sends no request.
        if (AppUtils.isBlank(text)) {
            this.view.showLoadingView();
            return;
        }

        // Always true here, because blank text has already returned.
        if (AppUtils.isNotBlank(text)) {
            this.view.onSearchCancelled();
        }

        // On the first call this creates an observer that is disposed immediately; on later calls
        // it disposes the still-running previous check.
        if (this.createObserver == null) {
            this.createObserver = new CreateRollDomainObserver(this);
        }

        if (!this.createObserver.isDisposed()) {
            this.createObserver.dispose();
        }

        this.createObserver = new CreateRollDomainObserver(this);
        String trackingId = AppUtils.generateUniqueFileName();
        // Unlike creation, the check sends no organization token.
        Observable hideone = this.domainRepository.checkNewDomain(text, trackingId);

        // Add disposable subscription
        hideone.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.createObserver);

        addViewDisposable(this.createObserver);
    }

    @Override
    public void onProfileReceived (@NonNull User profile) {
        super.onProfileReceived(profile);

        loadProfile();
    }

    @Override
    public boolean isValidEmail(@NonNull String text) {
        // Only empty text is invalid; a whitespace-only string such as " " returns true.
        boolean isValid = !text.isEmpty();
        if (text.isEmpty()) {
            this.view.onSearchOpened();
            this.view.showLoadingView();
        }

        return isValid;
    }

    @Override
    public void showSuggestions(OrganizationInfo info) {
        this.selectedDomain = info;
    }

    @Override
    public void showNoResults(String query) {
        CreateRollDomainSaveObserver saveObserver = new CreateRollDomainSaveObserver(this);

        String organizationToken = null;
        if (this.selectedDomain != null) {
            organizationToken = this.selectedDomain.getToken();
        }
        String trackingId = AppUtils.generateUniqueFileName();
        // The organization token is null when no organization has been chosen.
        Observable observable = this.domainRepository.createRollDomain(organizationToken, trackingId, query);

        // Add disposable subscription
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saveObserver);

        addViewDisposable(saveObserver);
    }

}
