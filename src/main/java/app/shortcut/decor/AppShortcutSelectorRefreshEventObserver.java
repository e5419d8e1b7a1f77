package app.shortcut.decor;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reacts to AppShortcutSelectorFragment's refreshEvent events: the kind 0 branch of the
 * merged ObserverDispatcher, split out so the observer is typed to the one screen it serves.
 */
public final class AppShortcutSelectorRefreshEventObserver implements Observer {
    public final AppShortcutSelectorFragment target;

    public AppShortcutSelectorRefreshEventObserver(AppShortcutSelectorFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        AppShortcutSelectorFragment fragment = (AppShortcutSelectorFragment) target;
        if (fragment.binding.recyclerView.getAdapter() != null) {
            // Finds the position of the value 3 in the item list and refreshes every row
            // after it with the "RefreshAddIcon" payload. Example: with 10 items and 3 at
            // index 4, rows 5 to 9 (count 5) are refreshed; if 3 is absent, indexOf is -1
            // and the whole list is refreshed.
            int indexOf = fragment.viewModel.items.indexOf(3);
            RecyclerView.Adapter adapter = fragment.binding.recyclerView.getAdapter();
            int start = indexOf + 1;
            int count = fragment.viewModel.items.size() - start;
            adapter.notifyItemRangeChanged(start, count, "RefreshAddIcon");
        }
    }
}
