/*
 * Abstract data-binding class for the suggestions screen. It keeps a SwipeRefreshLayout, a
 * DynamicLayoutRecyclerView list, header, empty and footer texts, close and search icons, and a
 * divider. It also holds two binding variables, an ItemViewState and the SuggestionsViewModel,
 * which subclasses set through the two abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.suggestions.ItemViewState;

import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.DynamicLayoutRecyclerView;

public abstract class SuggestionsBinding extends ViewDataBinding {
  /**
   * Set in the static block, so NONE is not a compile-time constant and is read at run time rather
   * than inlined.
   */
  public static final int NONE;

  /**
   * Unlike the other binding classes, these two variables have no m prefix; they are public
   * mutable fields with no synchronization in this class.
   */
  public ItemViewState suggestionModel;

  public SuggestionsViewModel viewModel;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TallatiaFontTextView emptyText;

  @NonNull
  public final TallatiaFontTextView headerText;

  @NonNull
  public final DynamicLayoutRecyclerView suggestionsList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final TallatiaFontTextView footerText;

  static {
    NONE = 0;
  }

  /**
   * Several arguments are TallatiaFontTextView or AppCompatImageView, so the argument order alone
   * decides which view each field holds.
   */
  public SuggestionsBinding(Object _bindingComponent, View _root,
      TallatiaFontTextView emptyText, DynamicLayoutRecyclerView suggestionsList,
      TallatiaFontTextView headerText, AppCompatImageView closeIcon, AppCompatImageView searchIcon,
      TallatiaFontTextView footerText, View divider, SwipeRefreshLayout refreshLayout) {
    super(0, _root, _bindingComponent);
    this.emptyText = emptyText;
    this.suggestionsList = suggestionsList;
    this.headerText = headerText;
    this.closeIcon = closeIcon;
    this.searchIcon = searchIcon;
    this.footerText = footerText;
    this.divider = divider;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setSuggestionModel(ItemViewState suggestionModel);

  public abstract void setViewModel(SuggestionsViewModel viewModel);
}
