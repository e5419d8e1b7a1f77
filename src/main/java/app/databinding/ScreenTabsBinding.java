/*
 * Holds the views of a tabbed list screen, all given already found. These are an included
 * toolbar's own binding, a title, a recycler view, a swipe-refresh layout, a tab layout and a
 * material toolbar. The constraint root is kept private and is reached only through getRoot.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;

public final class ScreenTabsBinding implements ViewBinding {
    /**
     * This is a nested binding rather than a view, so its views are reached through its own
     * fields.
     */
    @NonNull
    public final LayoutTwoTextBinding includedToolbar;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final MaterialToolbar toolbar;

    public ScreenTabsBinding(
            @NonNull ConstraintLayout root,
            @NonNull LayoutTwoTextBinding includedToolbar,
            @NonNull AppCompatTextView titleView,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TabLayout tabLayout,
            @NonNull MaterialToolbar toolbar
    ) {
        this.includedToolbar = includedToolbar;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        // Assigning the root last, with its field declared further down, is fine: every final
        // field is set before the constructor returns.
        this.rootView = root;
    }

    /** The layout's root, kept for {@link #getRoot()}. */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
