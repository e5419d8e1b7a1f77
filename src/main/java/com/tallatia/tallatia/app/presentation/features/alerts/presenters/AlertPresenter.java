/*
 * Presents an error alert on a ScreenView: callers store the error response, repository, message
 * and reminder flag through the setter-style methods, and onResume turns that state into view
 * calls. On resume it picks the first error item that has any text, shows the first list item as
 * subtitle and resolution and, for ERROR alerts, each later item as its own row. When no item has
 * text it falls back to an offline view, a cleanup request chosen by status code, or a no-data
 * view. showError builds one detail string from the same list. toggleDetails flips
 * progressToggled, which onResume reads to restore the details panel.
 */
package com.tallatia.tallatia.app.presentation.features.alerts.presenters;

import alertobservers.AlertObserver;
import app.presentation.contracts.ErrorUtils;
import app.presentation.contracts.DialogView;
import app.presentation.contracts.ScreenView;
import api.errors.ErrorItem;
import api.errors.ErrorResponse;
import app.network.redirect.UpdateRepository;
import app.notice.NoticeType;
import io.reactivex.Observable;
import util.AppUtils;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;

public class AlertPresenter extends BaseAlertPresenter<ScreenView> implements DialogView {

    /**
     * Response whose error list drives onResume, showError and hasPrimaryAction; showAlertItem
     * must run before any of them, since all read it without a null check.
     */
    public ErrorResponse alert;
    /**
     * Source of the cleanup request that onResume starts for the status code it checks.
     */
    public UpdateRepository repository;
    /**
     * Details state: toggleDetails flips it, and onResume reapplies it by closing details when
     * true and showing the empty state when false.
     */
    public boolean progressToggled = false;
    /**
     * Empty by default, so onResume shows no label until showMessage stores non-blank text.
     */
    public String message = "";
    public boolean reminderEnabled = false;

    /**
     * Stores the type that the base onResume switches on, so it must run before onResume.
     */
    @Override public final void bindModel ( NoticeType alertType ) {

        this.alertType = alertType;

        // Error alerts show the footer
        if ( alertType == NoticeType.ERROR ) view.showFooter();
    }

    /**
     * Shows the retry control at once, separately from the rendering done in onResume.
     */
    @Override public final void showAlertItem (@NonNull ErrorResponse alert ) {

        this.alert = alert;

        view.showRetry();
    }

    @Override public final void showItem (@NonNull UpdateRepository response ) {
        this.repository = response;
    }

    /**
     * Builds the text in this order: message, details, summary with a colon, each visible item
     * after the first, then diagnostic info. Example: message "A", blank details, summary "S" and
     * one visible second item with problem "P" give "A\nS:\nP\n".
     */
    @Override public final void showError (@NonNull String message, @NonNull String details, @NonNull String summary ) {

        String detailText = "";

        if ( AppUtils.isNotBlank(message) ) {
            detailText += message + "\n";
        }

        if ( AppUtils.isNotBlank(details) ) {
            detailText += details + "\n";
        }

        // The summary line is always added and introduces the listed items
        detailText += summary + ":\n";

        List<ErrorItem> errorList = alert.getErrorList();

        // The first item is shown on its own, only the visible items after it are listed
        for ( int i = 1; i < errorList.size(); i++ ) {
            ErrorItem item = errorList.get(i);
            if ( item.isVisible() ) {
                detailText = formatAlertText(detailText, item);
            }
        }

        // Diagnostic info, when present, goes after the listed items in the same line format.
        ErrorItem info = alert.getDiagnosticInfo();
        if ( info != null ) detailText = formatAlertText(detailText, info);

        view.showError(detailText);
    }

    @Override public final void showMessage ( String message ) {
        this.message = message;
    }

    @Override public final void setEnabledState ( boolean enabled ) {
        this.reminderEnabled = enabled;
    }

    /**
     * Acts on the current state before flipping it: from false it closes details, and from true it
     * shows the empty state.
     */
    @Override public final void toggleDetails () {
        if ( progressToggled ) {
            view.showEmptyState();
        } else {
            view.closeDetails();
        }
        progressToggled ^= true;
    }

    @Override public final boolean showsPrimaryAction () {
        return hasPrimaryAction();
    }

    @Override public final void onCloseClicked () {
        view.hideLoader();
    }

    @Override public final void onDoneClicked () {
        view.hideLoader();
    }

    /**
     * A nonzero resultCode from setPosition switches the view to that tab; zero, the default,
     * finishes the screen.
     */
    @Override public final void onDismiss () {
        if ( resultCode != 0 ) {
            view.setTabIndex(resultCode);
        } else {
            view.finishScreen();
        }
    }

    /**
     * The base styling runs first. The labelled block then either renders an item and breaks out,
     * or falls through to the fallback views. The details state is reapplied after either path.
     */
    @Override public final void onResume () {
        super.onResume();

        view.refreshList();

        showAlert: {
            // Enters only for a non-empty list that AppUtils judges to have an enabled entry.
            if ( !AppUtils.isEmptyList(alert.getErrorList()) && AppUtils.hasEnabledEntryDeprecated(alert) && !AppUtils.isEmptyList(alert.getErrorList()) ) {

                List<ErrorItem> errorList = alert.getErrorList();

                // Look for the first item that has something to show
                for ( int i = 0; i < errorList.size(); i++ ) {

                    ErrorItem item = errorList.get(i);

                    // Skip items without problem, reason, resolution or spannable problem
                    if ( !AppUtils.isNotBlank(item.getProblem()) && !AppUtils.isNotBlank(item.getReason()) &&
                            !AppUtils.isNotBlank(item.getResolution()) && item.spannableProblem == null ) continue;

                    List<ErrorItem> errorItems = alert.getErrorList();

                    // Drop the items that are not visible
                    for ( Iterator<ErrorItem> it = errorItems.iterator(); it.hasNext(); ) {
                        if ( !it.next().isVisible() ) it.remove();
                    }

                    if ( AppUtils.isNotBlank(message) ) {
                        view.showLabel(message);
                    }

                    if ( reminderEnabled ) {
                        view.showSearch();
                    }

                    // A non-blank description of item 0 becomes the subtitle; otherwise the
                    // divider shows only when the view lacks permission.
                    String header = ErrorUtils.describeError(alert.getErrorList().get(0));
                    if ( AppUtils.isNotBlank(header) ) {
                        view.showSaving();
                        view.showSubtitle(header);
                    } else if ( !view.hasPermission() ) {
                        view.showDivider();
                    }

                    String resolution = alert.getErrorList().get(0).getResolution();

                    // With a primary action the title text is added to the resolution
                    if ( hasPrimaryAction() ) {
                        // A blank resolution is replaced by the title text; otherwise a blank line
                        // separates them, so "Retry" with title "T" becomes "Retry\n\nT".
                        if ( AppUtils.isBlank(resolution) ) {
                            resolution = view.getTitleText();
                        }
                        else {
                            resolution += "\n\n" + view.getTitleText();
                        }

                        view.dismissDialog();
                        view.clearFields();
                    }

                    // A non-blank resolution shows the header and title; a blank one shows
                    // progress instead.
                    if ( AppUtils.isNotBlank(resolution) ) {
                        view.showHeader();
                        view.showTitle(resolution);
                    }
                    else {
                        view.showProgress();
                    }

                    if ( alertType == NoticeType.ERROR ) {

                        List<ErrorItem> errorList1 = alert.getErrorList();

                        // The loader appears only when there are rows after the first item.
                        if ( AppUtils.isNotEmpty(errorList1) && errorList1.size() > 1 ) {
                            view.showLoader();
                        }

                        // Every item after the first one is shown with its problem, reason and resolution
                        for ( int j = 1; j < errorList1.size(); j++ ) {

                            ErrorItem errorItem = errorList1.get(j);

                            // Row text is the problem, then ". " and the reason when the reason is
                            // non-blank; problem "P" with reason "R" gives "P. R".
                            String accountStatus = errorItem.getProblem();

                            if ( AppUtils.isNotBlank(errorItem.getReason()) ) {
                                accountStatus += ". " + errorItem.getReason();
                            }

                            String supportReference = errorItem.getResolution();
                            // The checkbox flag is true exactly when the row has no resolution.
                            boolean hideCheckbox = AppUtils.isBlank(supportReference);
                            view.showConfirm(accountStatus, supportReference, hideCheckbox);
                        }
                    }

                    // Leaving the block here skips the fallback views below.
                    break showAlert;
                }
            }

            // Reached when no item has text, or when the entry check fails. Being offline takes
            // priority; otherwise the status code chooses between the cleanup request and the
            // no-data view.
            if ( !view.isOnline() ) {
                view.scrollToTop();
                view.showHeader();
                view.hideKeyboard2();
            }
            else if ( alert.getStatusCode() == 7906 ) {
                view.showLoading();
                // The request runs on subscribeScheduler and delivers on observeScheduler to an
                // AlertObserver that holds this presenter.
                Observable showObserver = repository.createCleanupTask()
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler);

                AlertObserver observer = new AlertObserver(this);
                showObserver.subscribe(observer);

                // Register for dispose resource
                addViewDisposable(observer);
            } else {
                view.showNoData();
                view.showHeader();
            }
        }

        if ( progressToggled ) {
            view.closeDetails();
        } else {
            view.showEmptyState();
        }

        // Opens details whenever diagnostic info exists, after the toggle state has been applied.
        if ( alert.getDiagnosticInfo() != null ) view.openDetails();
    }

    /** Appends the non-blank problem, reason and resolution of the item, each on its own line */
    public static String formatAlertText ( String detailText, ErrorItem item) {

        // Blank fields are skipped, so an item with all three fields blank returns the input
        // unchanged.
        if ( AppUtils.isNotBlank(item.getProblem()) ) detailText += item.getProblem() + "\n";
        if ( AppUtils.isNotBlank(item.getReason()) ) detailText += item.getReason() + "\n";
        if ( AppUtils.isNotBlank(item.getResolution()) ) detailText += item.getResolution() + "\n";

        return detailText;
    }

    /** True if the alert or its first error item needs an account upgrade */
    public final boolean hasPrimaryAction () {

        boolean forceUpdate = alert.isAccountUpgradeNeeded();

        // Item 0 is read only when the list is non-empty, so an empty list gives false here
        // instead of an index error.
        boolean invalidToken = AppUtils.isNotEmpty(alert.getErrorList()) && alert.getErrorList().get(0).isAccountUpgradeNeeded();

        boolean enabled = forceUpdate || invalidToken;

        return enabled;
    }
}
