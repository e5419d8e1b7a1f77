/*
 * RxJava Action that reports a dismissal batch held in the presenter's shared state, then resets
 * it. Before run is called, the presenter's updated flag, dismissedKeys and item must be set.
 */
package app.background.tasks;

import com.tallatia.tallatia.app.presentation.features.dialogs.presenters.SuggestionDismissPresenter;

import io.reactivex.rxjava3.functions.Action;

import util.AppUtils;

public final class SuggestionDismissRunnable implements Action {

    public final SuggestionDismissPresenter presenter;
    public final boolean suggestionsEnabled;
    public final boolean forceDismiss;

    public SuggestionDismissRunnable(SuggestionDismissPresenter presenter, boolean suggestionsEnabled, boolean forceDismiss) {
        this.presenter = presenter;
        this.suggestionsEnabled = suggestionsEnabled;
        this.forceDismiss = forceDismiss;
    }

    @Override
    public void run() {
        presenter.view.hideLoading();
        if (presenter.updated) {
            // Keys are joined with no separator: for example, "a" and "b" give "ab". An empty set
            // gives an empty description.
            if (!presenter.dismissedKeys.isEmpty()) {
                StringBuilder text = new StringBuilder();
                for (String hash : presenter.dismissedKeys) {
                    text.append(hash);
                }
                presenter.view.showSettingDescription(String.valueOf(text));
            } else {
                presenter.view.showSettingDescription("");
            }
            presenter.view.showProfileDetails(presenter.item, suggestionsEnabled, forceDismiss);
        } else {
            // On failure the joined keys are wrapped into a link item and shown as an error.
            StringBuilder keys = new StringBuilder();
            for (String key : presenter.dismissedKeys) {
                keys.append(key);
            }
            presenter.view.showError(AppUtils.createLinkItem(String.valueOf(keys)));
        }
        // Clearing the keys and resetting the flag ensures the next batch does not include keys or
        // a success state from this one.
        presenter.dismissedKeys.clear();
        presenter.updated = false;
    }
}
