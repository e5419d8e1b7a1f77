package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.suggestions.SuggestionsFragment;

/**
 * A merged handler with the cases the built code constructs; kind picks the case:
 * 13, pull-to-refresh on the suggestions list (SuggestionsFragment): the view model's
 * refreshTrending (it clears the pending items and the paging state, fires clearEvent, on which
 * RefreshObserver 0 stops the spinner, and loads the first page again).
 */
public final class GroupedListener implements SwipeRefreshLayout.OnRefreshListener {

    public final int kind;
    public final Object target;

    public GroupedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 13:
                ((SuggestionsFragment) target).viewModel.refreshTrending();
                return;
            default:
        }
    }
}
