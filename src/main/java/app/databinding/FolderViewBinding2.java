/*
 * Abstract data binding for the folder screen layout. It holds references to the screen's views
 * and to six nested bindings of included layouts, and it has five variable fields written by the
 * concrete binding. The concrete binding also implements the five abstract setters, and inflate
 * creates it through DataBindingUtil. The list view is reachable under two field names, folderList
 * and recyclerView, which point to one instance.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import app.folderselect.FolderPickListener;
import app.folderview.tile.FolderTileContent;
import app.presentation.callbacks.ItemActionListener;
import com.tallatia.tallatia.app.presentation.features.folderview.selectfolder.SelectFolderViewModel;
import com.tallatia.tallatia.app.presentation.features.folderview.ui.folderbackground.FolderBackgroundGradientImageView;
import com.tallatia.tallatia.app.presentation.features.folderview.ui.folderbackground.FolderBackgroundImageView;
import app.uploads.pending.FolderListener;
import app.uploads.pending.PendingUploadsListener;
import com.tallatia.tallatia.common.AutoShrinkTextView;
import com.tallatia.tallatia.common.customviews.AutoFitTextView;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.DynamicLayoutRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public abstract class FolderViewBinding2 extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Nested binding for an included layout; views inside it are reached through this object's own
   * fields, not through fields on this binding.
   */
  @NonNull
  public final DialogButtonsBinding contentBinding;

  /**
   * Nested binding for another included layout, reached the same way as contentBinding.
   */
  @NonNull
  public final ShadowLayoutBinding navBinding;

  @NonNull
  public final AbstractFailedUploadsBannerBinding sheetBinding;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final AutoFitTextView folderNameText;

  @NonNull
  public final AutoFitTextView folderSubtitleText;

  @NonNull
  public final AppCompatImageView folderIcon;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final FrameLayout fabContainer;

  @NonNull
  public final TallatiaFontTextView headerText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final FolderBackgroundGradientImageView backgroundGradient;

  @NonNull
  public final FolderBackgroundImageView folderBackground;

  @NonNull
  public final DynamicLayoutRecyclerView folderList;

  /** The folder list under the name the folder screen's handlers use (the same view as folderList). */
  @NonNull
  public final DynamicLayoutRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatImageView titleIcon;

  @NonNull
  public final AutoShrinkTextView titleShrinkText;

  /**
   * Nested binding for an included header layout; its views are read through this object.
   */
  @NonNull
  public final PendingBannerBinding headerBinding;

  @NonNull
  public final AlnoViaHeaderBinding contentCardBinding;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Nested binding for the included layout assigned from the emptyStateBinding parameter; its
   * views are read through this object.
   */
  @NonNull
  public final SuggestionsTabBinding emptyStateBinding;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Variable fields written by the concrete binding; each is null until a value is stored.
   */
  public FolderTileContent mFolderFilter;

  public ItemActionListener mTrendingCard;

  public FolderPickListener mFolderCallbacks;

  public PendingUploadsListener mShareCallbacks;

  public FolderListener mSortState;

  public FolderViewBinding2(Object _bindingComponent, View _root,
      ProgressBar progressBar, FrameLayout frameContainer, DialogButtonsBinding contentBinding,
      ShadowLayoutBinding navBinding, AbstractFailedUploadsBannerBinding sheetBinding,
      DrawerLayout drawerLayout, Guideline guideline, FrameLayout overlayContainer,
      AppCompatTextView titleText, ConstraintLayout rootLayout, LottieAnimationView loadingAnimation,
      AutoFitTextView folderNameText, AutoFitTextView folderSubtitleText,
      AppCompatImageView folderIcon, LinearLayout actionBar, AppCompatTextView emptyText,
      AppCompatTextView countText, FrameLayout fabContainer, TallatiaFontTextView headerText,
      MaterialToolbar toolbar, TabLayout tabs, FolderBackgroundGradientImageView backgroundGradient,
      FolderBackgroundImageView folderBackground, DynamicLayoutRecyclerView folderList,
      RelativeLayout emptyContainer, AppCompatTextView footerText, AppCompatImageView titleIcon,
      AutoShrinkTextView titleShrinkText, PendingBannerBinding headerBinding,
      AlnoViaHeaderBinding contentCardBinding, FrameLayout searchContainer,
      FrameLayout bannerContainer, SwipeRefreshLayout swipeRefresh,
      SuggestionsTabBinding emptyStateBinding, LinearLayout bottomBar) {
    // The 4 makes ViewDataBinding reserve four local observable-field slots. It must match the
    // number of field ids the concrete subclass registers, since those ids index into the reserved
    // slots.
    super(4, _root, _bindingComponent);
    this.progressBar = progressBar;
    this.frameContainer = frameContainer;
    this.contentBinding = contentBinding;
    this.navBinding = navBinding;
    this.sheetBinding = sheetBinding;
    this.drawerLayout = drawerLayout;
    this.guideline = guideline;
    this.overlayContainer = overlayContainer;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.loadingAnimation = loadingAnimation;
    this.folderNameText = folderNameText;
    this.folderSubtitleText = folderSubtitleText;
    this.folderIcon = folderIcon;
    this.actionBar = actionBar;
    this.emptyText = emptyText;
    this.countText = countText;
    this.fabContainer = fabContainer;
    this.headerText = headerText;
    this.toolbar = toolbar;
    this.tabs = tabs;
    this.backgroundGradient = backgroundGradient;
    this.folderBackground = folderBackground;
    // folderList and recyclerView receive the same argument, so scrolling, adapter or layout
    // changes made through either field act on one list.
    this.folderList = folderList;
    this.recyclerView = folderList;
    this.emptyContainer = emptyContainer;
    this.footerText = footerText;
    this.titleIcon = titleIcon;
    this.titleShrinkText = titleShrinkText;
    this.headerBinding = headerBinding;
    this.contentCardBinding = contentCardBinding;
    this.searchContainer = searchContainer;
    this.bannerContainer = bannerContainer;
    this.swipeRefresh = swipeRefresh;
    this.emptyStateBinding = emptyStateBinding;
    this.bottomBar = bottomBar;
  }

  /**
   * Abstract setters implemented by the concrete binding for fragment_folder_view; calling one is
   * how a variable reaches the views.
   */
  public abstract void setFolderFilter(FolderTileContent folderFilter);

  public abstract void setTrendingCard(ItemActionListener trendingCard);

  public abstract void setShareCallbacks(PendingUploadsListener shareCallbacks);

  public abstract void setSortState(FolderListener sortState);

  /**
   * The view model is bound only through this setter; this class holds no field for it.
   */
  public abstract void setSelectFolderViewModel(SelectFolderViewModel selectFolderViewModel);

  /**
   * Inflates fragment_folder_view detached from any parent, as the folder screens do in
   * onCreateView.
   */
  @NonNull
  public static FolderViewBinding2 inflate(@NonNull android.view.LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes get no parent LayoutParams until
    // the caller places the returned root in a container.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.fragment_folder_view, null, false);
  }
}
