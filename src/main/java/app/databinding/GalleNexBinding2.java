package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the bubbling-up list screen: toolbar, empty-state texts and a refreshable recycler.
 */
public abstract class GalleNexBinding2 extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView emptyTitle;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ConstraintLayout listRoot;

  /**
   * Filled by setViewModel; the subclass reads it when it rebinds.
   */
  public GalleNexViewModel mViewModel;

  /** The feed list (recycler), under the name the gallenex observers read. */
  @NonNull
  public final RecyclerView recyclerView;

  /** The empty-state title (emptyTitle); the observers write the filters-off and sources texts into it. */
  @NonNull
  public final AppCompatTextView titleText;

  /** The empty state's "customize your sources" action (emptyText; a click opens the preferences). */
  @NonNull
  public final AppCompatTextView actionText;

  /** The same action view (emptyText) under the name GalleNexObserver2 reads. */
  @NonNull
  public final AppCompatTextView customizeSources;

  /** The empty-state title (emptyTitle), which also carries the feed's error messages. */
  @NonNull
  public final AppCompatTextView errorText;

  /** The empty/error state's container (root). */
  @NonNull
  public final ConstraintLayout errorView;

  /** The empty state's container (root), which GalleNexStateObserver 1 hides while the list shows cards. */
  public final View loadingView;

  public GalleNexBinding2(Object _bindingComponent, View _root,
      MaterialToolbar toolbar, ConstraintLayout root, AppCompatTextView emptyTitle,
      AppCompatTextView emptyText, RecyclerView recycler, SwipeRefreshLayout swipeRefresh,
      ConstraintLayout listRoot) {
    // Passes 0 because no observable local fields are tracked.
    super(0, _root, _bindingComponent);
    this.toolbar = toolbar;
    this.root = root;
    this.emptyTitle = emptyTitle;
    this.emptyText = emptyText;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
    this.listRoot = listRoot;
    this.recyclerView = recycler;
    this.titleText = emptyTitle;
    this.actionText = emptyText;
    this.customizeSources = emptyText;
    this.errorText = emptyTitle;
    this.errorView = root;
    this.loadingView = root;
  }

  public abstract void setViewModel(GalleNexViewModel viewModel);

  /** The feed list (recycler), under the name GalleNexFragment reads. */
  @NonNull
  public final RecyclerView getRecyclerView() {
    return recycler;
  }

  /** The pull-to-refresh container (swipeRefresh), under the name GalleNexFragment reads. */
  @NonNull
  public final SwipeRefreshLayout getSwipeRefreshLayout() {
    return swipeRefresh;
  }

  /** Binds the screen's view model; same as setViewModel. */
  public final void setModel(GalleNexViewModel viewModel) {
    setViewModel(viewModel);
  }

  /** Inflates fragment_bubbling_up, the trending feed screen. */
  @NonNull
  public static GalleNexBinding2 inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.fragment_bubbling_up, parent, attachToParent);
  }
}
