/*
 * Routes LiveData values by type code to navigation actions. Code 0 opens the dismiss dialog for a
 * SuggestedLink. Code 1 asks the parent to refresh, reports a selection change when items are
 * pending, and hides the soft keyboard. Any other code opens a YouTube URL. Each branch casts the
 * value, so the observed LiveData must emit the matching type.
 */
package app.suggestions;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.app.presentation.features.dialogs.ui.SuggestionDismissDialog;
import app.presentation.callbacks.RefreshListener;
import app.presentation.callbacks.SelectionListener;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import util.AppUtils;

public final class NavigationObserver implements Observer<Object> {
    public final int type;
    public final SuggestionsFragment fragment;

    public NavigationObserver(SuggestionsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                // The dialog gets the link, the view model's source token and the fixed "folder"
                // and "folder_suggestion" labels, which ScrollObserver also passes to the
                // quick-save dialog.
                SuggestionDismissDialog
                        .newInstance((SuggestedLink) obj, fragment.viewModel.sourceToken, "folder", "folder_suggestion", false)
                        .show(fragment.getChildFragmentManager(), SuggestionDismissDialog.class.getName());
                break;
            case 1:
                Void selectionEvent = (Void) obj;
                // Each parent callback is optional: it runs only if the parent fragment implements
                // that interface, so a parent implementing neither gets no call.
                if (fragment.getParentFragment() instanceof RefreshListener) {
                    ((RefreshListener)fragment.getParentFragment()).onRefresh2();
                }
                // The selection change is reported only when pendingItems is not empty. A refresh
                // with no pending items only triggers onRefresh2.
                if (AppUtils.isNotEmpty(fragment.viewModel.pendingItems) && fragment.getParentFragment() instanceof SelectionListener) {
                    ((SelectionListener)fragment.getParentFragment()).onSelectionChanged();
                }

                // Hide the soft keyboard if it is showing.
                if (fragment.getActivity() != null) {
                    InputMethodManager inputManager = (InputMethodManager) (fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                    // hideSoftInputFromWindow needs the window token of the focused view. The call
                    // is made only when the input manager exists, is active and a view holds
                    // focus.
                    if (inputManager != null && inputManager.isActive() && fragment.getActivity().getCurrentFocus() != null) {
                        if (fragment.getActivity().getCurrentFocus() != null) {
                            inputManager.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
                        }
                    }
                }
                break;
            default:
                String youtubeEvent = (String) obj;
                AppUtils.openYoutubeUrl(fragment.requireActivity(), fragment.getChildFragmentManager(), youtubeEvent);
                break;

        }
    }
}
