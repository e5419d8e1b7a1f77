/*
 * Code 0 ends a refresh: it stops the pull-to-refresh spinner, redraws every row and rebinds the
 * layout. Any other code tells a parent that implements SelectionListener that the selection
 * changed.
 */
package app.suggestions;

import androidx.lifecycle.Observer;

import app.presentation.callbacks.SelectionListener;

public final class RefreshObserver implements Observer<Object> {
    public final int type;
    public final SuggestionsFragment fragment;

    public RefreshObserver(SuggestionsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                Void refreshEvent = (Void) obj;
                fragment.binding.refreshLayout.setRefreshing(false);
                // notifyDataSetChanged rebinds all rows, since the event carries no position
                // telling which rows changed.
                fragment.getBinding().suggestionsList.getAdapter().notifyDataSetChanged();
                fragment.getBinding().invalidateAll();
                break;
            default:
                Void selectionEvent = (Void) obj;
                if (fragment.getParentFragment() instanceof SelectionListener) {
                    ((SelectionListener)fragment.getParentFragment()).onSelectionChanged();
                }
                break;

        }
    }
}
