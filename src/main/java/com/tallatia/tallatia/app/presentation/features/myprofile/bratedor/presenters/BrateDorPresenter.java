/*
 * Runs the roll-domain list screen. It loads the user's domains, or those of the selected
 * organization, and shows how many more may be added under the applicable limit. It also sets a
 * default domain and deletes domains through DomainRepository. onStart calls fetchProfile2, and
 * BrateDorReloadObserver handles the profile reply. onProfileReceived loads the domains, and a
 * successful load replaces domainList and redraws the count, summary and view state. The shared
 * state is domainList, selectedDomain and pendingDomainName. selectedDomain's token, or null when
 * no organization is chosen, goes with every repository call. Each subscription is registered
 * through addViewDisposable.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.bratedor.presenters;

import androidx.annotation.NonNull;

import analytics.AnalyticsTracker;

import app.errors.ErrorCallback;

import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import app.domains.settings.DomainEntry;
import app.domains.settings.DomainList;

import api.errors.ErrorResponse;

import io.reactivex.Observable;

import logging.Logger2;

import bratedor.observers.RollDomainDeleteObserver;
import bratedor.observers.BrateDorLoadObserver;
import bratedor.observers.BrateDorReloadObserver;

import app.organization.OrganizationInfo;

import app.profile.ProfileService;

import app.fensatix.DomainRepository;

import contacts.ContactPickerListener;
import contacts.ContactPickerView;

import app.models.User;

import util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BrateDorPresenter extends BasePresenter<ContactPickerListener> implements ContactPickerView {

    public final DomainRepository domainRepository;
    public final ProfileService profileRepository3;
    public final AnalyticsTracker sessionManager;

    public User userProfile;
    /**
     * Starts as an empty list, so getContactCount and the limit checks return sensible values
     * before the first load finishes.
     */
    public DomainList domainList = new DomainList();
    /**
     * Null means the user's own account: repository calls then get a null organization token, and
     * the limit comes from the profile.
     */
    public OrganizationInfo selectedDomain;

    public BrateDorPresenter(@NonNull DomainRepository domainRepository, @NonNull ProfileService profileRepository3,
                                @NonNull AnalyticsTracker sessionManager) {

        this.domainRepository = domainRepository;
        this.profileRepository3 = profileRepository3;
        this.sessionManager = sessionManager;
    }

    @Override
    public int getContactCount() {
        // Counts every domain for the list rows, while the limit checks below use
        // countInternalDomains instead.
        return this.domainList.getDomains().size();
    }

    @Override
    public void onProfileReceived (@NonNull User profile) {
        super.onProfileReceived(profile);

        // Refreshes the summary from the current domainList right away; loadDomains updates it
        // again when the fresh list arrives.
        loadProfile();
        updateSummary();

        loadDomains();
    }

    @Override
    public void onStart() {
        super.onStart();

        fetchProfile2();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.view.onCancelClick();
    }

    @Override
    public void onViewResumed() {
        super.onViewResumed();

        updateSummary();
        updateViewState();
    }

    @Override
    public void clearResults() {
        this.view.addGroup(this.selectedDomain);
    }

    /**
     * Names the domain that refreshContacts deletes; it is set outside this class and an empty
     * value means nothing is pending.
     */
    public String pendingDomainName = "";

    @Override
    public void removeContact(DomainEntry contact) {
        BrateDorLoadObserver loadObserver = new BrateDorLoadObserver(this, contact);

        // Null when no organization is selected, the same convention as every other repository
        // call here.
        String organizationToken = null;
        if (this.selectedDomain != null) {
            organizationToken = this.selectedDomain.getToken();
        }
        // Each request gets its own tracking id from AppUtils.generateUniqueFileName.
        String trackingId = AppUtils.generateUniqueFileName();
        String remoteId = contact.getId();
        // Only runs the server pre-check; BrateDorLoadObserver receives the result together with
        // the entry that was tapped.
        Observable checkIsDeleted = this.domainRepository.deleteDomainPreCheck(organizationToken, trackingId, remoteId);

        // Uses the injected schedulers, whereas showContact and loadDomains hard-wire the io and
        // main-thread schedulers.
        checkIsDeleted.subscribeOn(this.subscribeScheduler)
                .observeOn(this.observeScheduler)
                .subscribe(loadObserver);

        // Ties the subscription to the view so it is disposed with it.
        addViewDisposable(loadObserver);
    }

    @Override
    public void refreshContacts() {
        // A blank or empty pending name sends no request.
        if (AppUtils.isNotBlank(this.pendingDomainName)) {
            String domainToken = this.pendingDomainName;
            RollDomainDeleteObserver deleteObserver = new RollDomainDeleteObserver(this);
            String organizationToken = null;
            if (this.selectedDomain != null) {
                organizationToken = this.selectedDomain.getToken();
            }

            String trackingId = AppUtils.generateUniqueFileName();
            Observable observable;
            observable = this.domainRepository.deleteDomain(organizationToken, domainToken, trackingId);

            // Delete domain on server
            observable.subscribeOn(this.subscribeScheduler)
                    .observeOn(this.observeScheduler)
                    .subscribe(deleteObserver);

            addViewDisposable(deleteObserver);
            // Cleared after subscribing, so a second refreshContacts call does not resend the same
            // delete.
            this.pendingDomainName = "";
        }
    }

    @Override
    public void showContactMenu(ContactPickerListener.ItemClickListener holder, int position) {
        // The position indexes domainList.getDomains(), the same list that getContactCount sizes.
        DomainEntry domain = (DomainEntry) this.domainList.getDomains().get(position);
        holder.onContactClick(domain);
    }

    @Override
    public void showEmptyContacts() {
        // Reloads the domains and refetches the profile as two independent requests.
        loadDomains();

        // refresh profile
        fetchProfile2();
    }

    @Override
    public void showContact(@NonNull final DomainEntry contact) {
        ErrorCallback saveObserver = new ErrorCallback() {

            @Override
            public void onError(ErrorResponse error) {
                // On failure domainList is unchanged, so the view state is redrawn from the old
                // list after the error is shown.
                view.showError(error);
                updateViewState();
            }

            @Override
            public void onSuccess(@NonNull Object models) {
                DomainEntry result = (DomainEntry) models;
                // The returned entry is not used; the whole list is reloaded so the view reflects
                // the server's new default.
                loadDomains();
            }

            @Override
            public void onComplete() {

            }

        };

        String organizationToken = null;
        if (this.selectedDomain != null) {
            organizationToken = this.selectedDomain.getToken();
        }
        String trackingId = AppUtils.generateUniqueFileName();
        Observable configureDomain = this.domainRepository.updateDefaultDomain(organizationToken, trackingId, contact);

        // Add disposable subscription
        configureDomain.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saveObserver);

        addViewDisposable(saveObserver);
    }

    @Override
    public void showGroup(OrganizationInfo info) {
        // Only stores the organization; the next load or change uses its token, and nothing
        // reloads here.
        this.selectedDomain = info;
    }

    @Override
    public void hideMenu() {
        // Navigates back only when AppUtils.isValidUrl accepts this fixed string.
        if (!AppUtils.isValidUrl("https://www.vendor.example/support/roll-domains")) {
            return;
        }

        this.view.onBackClick();
    }

    public void updateViewState() {
        updateCountText();

        // With no domains, it hides search, calls onSaveClick and skips the limit check.
        if (AppUtils.isEmptyList(this.domainList.getDomains())) {
            this.view.hideSearch();
            this.view.onSaveClick();
            return;
        }

        this.view.showKeyboard();
        this.view.showGroupPicker();

        // At or over the limit. Example: with limit 3 and 3 internal domains, the query is
        // cleared, multi-select is on and the empty hint shows; with 2 domains only onSaveClick
        // runs.
        if (this.domainList.countInternalDomains() >= getTotalDomainCount()) {
            this.view.clearQuery();
            this.view.setMultiSelect(true);
            this.view.showEmptyHint();
        } else {
            this.view.onSaveClick();
        }
    }

    /**
     * Returns -1 when there is no organization and no profile limits; it reads the inherited
     * profile field, not userProfile.
     */
    public int getTotalDomainCount() {
        // the selected organization's limit wins over the user's own limit
        if (this.selectedDomain != null) {
            return this.selectedDomain.getLimits().getMaxDomains();
        }
        if (profile != null && profile.getLimits() != null) {
            return profile.getLimits().getMaxDomains();
        }
        return -1;
    }

    public void updateCountText() {
        // Example: limit 5 with 2 internal domains gives remaining 3, which goes to setContactName
        // with the organization name or to removeAt(3). Limit 2 with 2 domains gives 0, which
        // shows the organization name or calls onCreateGroup. A -1 limit always gives a non-zero
        // value.
        int remaining = getTotalDomainCount() - this.domainList.countInternalDomains();
        if (remaining == 0) {
            if (this.selectedDomain != null) {
                // The organization name passes through AppUtils.truncate with 25 before display.
                this.view.showGroupName(AppUtils.truncate(25, this.selectedDomain.getName()));
            } else {
                this.view.onCreateGroup();
            }
        } else if (this.selectedDomain != null) {
            this.view.setContactName(remaining, AppUtils.truncate(25, this.selectedDomain.getName()));
        } else {
            this.view.removeAt(remaining);
        }
    }

    public void updateSummary() {

        int totalCount = getTotalDomainCount();
        // Passes the raw limit, which is -1 when none is known.
        this.view.selectPosition(totalCount);

        boolean isMultiSelect = this.domainList.countInternalDomains() >= getTotalDomainCount();
        this.view.setMultiSelect(isMultiSelect);

        if (this.domainList.countInternalDomains() >= getTotalDomainCount()) {
            // Search is offered at the limit only to a subscribed user; the null checks cover a
            // missing profile or subscription.
            if (this.userProfile != null && this.userProfile.getSubscription() != null && this.userProfile.getSubscription().isSubscribed()) {
                this.view.showSearch();
            }
        }

        updateCountText();
    }

    public void loadDomains() {

        ErrorCallback observer = new ErrorCallback() {

            @Override
            public void onSuccess(@NonNull Object models) {
                DomainList result = (DomainList) models;
                // Replaces the list reference before view.reload, so the reload reads the new size
                // through getContactCount and getDomains.
                domainList = result;
                view.reload();
                updateSummary();
                updateViewState();
            }

            @Override
            public void onError(ErrorResponse error) {
                view.showError(error);
            }

            @Override
            public void onComplete() {

            }

        };

        String organizationToken = null;
        if (this.selectedDomain != null) {
            organizationToken = this.selectedDomain.getToken();
        }
        String trackingId = AppUtils.generateUniqueFileName();
        Observable observable = this.domainRepository.getBrateDor(organizationToken, trackingId);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        addViewDisposable(observer);
    }

    public void fetchProfile2() {
        // Logs before each profile request.
        Logger2.info("UpdateUserProfile: fetchUser in roll domains");

        String trackingId = AppUtils.generateUniqueFileName();
        // The profile reply goes to BrateDorReloadObserver, which drives the rest of the
        // refresh.
        Observable fetchProfile = this.profileRepository3.observeProfile(trackingId,"Get Profile")
                .subscribeOn(this.subscribeScheduler)
                .observeOn(this.observeScheduler);

        // Fetch profile from api
        BrateDorReloadObserver reloadObserver = new BrateDorReloadObserver(this);
        fetchProfile.subscribe(reloadObserver);

        addViewDisposable(reloadObserver);
    }
}
