package app.suggestions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on the suggestions list: the view model clears the shown suggestions and the
 * pagination, reloads them and then emits its refreshed event.
 */
public final class SuggestionsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SuggestionsFragment fragment;

    public SuggestionsRefreshListener(SuggestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.viewModel.refreshTrending();
    }
}
