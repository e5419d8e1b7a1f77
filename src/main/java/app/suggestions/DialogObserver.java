/*
 * Hands a LiveData value to one of three UI actions on the owning SuggestionsFragment, chosen by
 * the type code fixed at construction. Code 0 shares a text string, code 1 notifies a parent that
 * listens for selection changes, and any other code shows or hides the progress dialog. Each
 * branch casts the value, so the observer must watch a LiveData that emits the matching type.
 */
package app.suggestions;

import androidx.lifecycle.Observer;

import app.presentation.callbacks.SelectionListener;
import app.share.sheet.ShareFragment;

public final class DialogObserver implements Observer<Object> {
    public final int type;
    public final SuggestionsFragment fragment;

    public DialogObserver(SuggestionsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                String url = (String) obj;
                ShareFragment.newInstanceForText(url).show(fragment.getChildFragmentManager(), ShareFragment.class.getName());
                break;
            case 1:
                Void contentDeleted = (Void) obj;
                if (fragment.getParentFragment() instanceof SelectionListener) {
                    ((SelectionListener)fragment.getParentFragment()).onSelectionChanged();
                }
                break;
            default:
                // True starts the delayed progress dialog and false dismisses it.
                boolean show = (Boolean) obj;
                if (show) {
                    fragment.progressDialog.showDelayed();
                } else {
                    fragment.progressDialog.dismiss();
                }
                break;

        }
    }
}
