/*
 * Abstract data binding for the team details screen. It holds a members list inside a
 * swipe-to-refresh layout, a search view, a header, an invite button and several texts, plus two
 * variables: the team view model and a member row state. Two fields, header and searchBar, are
 * themselves bindings that wrap their own views. inflate creates the binding through
 * DataBindingUtil, and subclasses implement the setters whose values the getters read back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.teamdetails.MemberRowState;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.search.SearchView;
import com.tallatia.tallatia.app.presentation.features.teams.details.ui.TeamDetailsViewModel;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

public abstract class TeamDetailsBinding2 extends ViewDataBinding {
  public static final int version = 0;

  public TeamDetailsViewModel mViewModel;

  public MemberRowState mMember;

  /**
   * A nested binding rather than a view; its views are reached through it, not through this
   * class's fields.
   */
  @NonNull
  public final TeamDetailsBindingBase header;

  @NonNull
  public final AppCompatButton inviteButton;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Also a nested binding, of type DialogButtonsBinding.
   */
  @NonNull
  public final DialogButtonsBinding searchBar;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView roleText;

  @NonNull
  public final RecyclerView membersList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final ImageDraweeView photoView;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Fields are assigned one to one in parameter order. Neighbouring AppCompatTextView parameters
   * can be swapped without a compile error, so the call site must follow this order.
   */
  public TeamDetailsBinding2(Object bindingComponent, View view, TeamDetailsBindingBase header,
      AppCompatButton inviteButton, AppCompatTextView emptyText, DialogButtonsBinding searchBar,
      AppCompatImageView avatarImage, AppCompatTextView nameText, AppCompatTextView roleText,
      RecyclerView membersList, SwipeRefreshLayout refreshLayout, SearchView searchView,
      AppCompatTextView countText, ImageDraweeView photoView, AppCompatTextView actionText,
      AppCompatTextView footerText, AppCompatTextView hintText, Toolbar toolbar,
      AppCompatTextView subtitleText) {
    super(2, view, bindingComponent);
    this.header = header;
    this.inviteButton = inviteButton;
    this.emptyText = emptyText;
    this.searchBar = searchBar;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.roleText = roleText;
    this.membersList = membersList;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
    this.countText = countText;
    this.photoView = photoView;
    this.actionText = actionText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(TeamDetailsViewModel viewModel);

  public abstract void setMember(MemberRowState member);

  /**
   * Returns the stored field, which is null until something assigns it.
   */
  public TeamDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public MemberRowState getMember() {
    return mMember;
  }

  /** Inflates fragment_team_details, the layout this binding belongs to. */
  @NonNull
  public static TeamDetailsBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent. With false, parent only supplies
    // layout params.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_team_details, parent, attachToParent);
  }
}
