/*
 * Declares the views of the self-organizing-folders fragment layout and holds option arguments and
 * a view model that are set through abstract setters. A static inflate method builds the concrete
 * binding for this layout. Three getters return the option rows under task-specific names; each is
 * an alias for an existing field, so both names reach the same widget.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tallatia.tallatia.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.sof.SofViewModel;
import com.google.android.material.appbar.MaterialToolbar;

import app.model.sof.SofOptionsArgs;

public abstract class SofFragmentBinding extends ViewDataBinding {

  public static final int NO_ID = 0;

  /**
   * Action View
   */
  @NonNull
  public final AppCompatTextView actionView;

  /**
   * Comments Count View
   */
  @NonNull
  public final AppCompatTextView commentCountView;

  /**
   * Constraint Layout
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Date View
   */
  @NonNull
  public final AppCompatTextView dateView;

  /**
   * Likes Count View
   */
  @NonNull
  public final AppCompatTextView likeCountView;

  /**
   * Owner View
   */
  @NonNull
  public final AppCompatTextView ownerView;

  /**
   * Size
   */
  @NonNull
  public final AppCompatTextView sizeView;

  public SofOptionsArgs mSofItem;

  public SofViewModel mSofViewModel;

  /**
   * Subtitle View
   */
  @NonNull
  public final AppCompatTextView subtitleView;

  /**
   * Tags
   */
  @NonNull
  public final LinearLayout tagsLayout;

  /**
   * Title View
   */
  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Toolbar
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Fields are assigned by position, not by name. The commentCountView argument is stored as
   * subtitleView and commentCountView1 as commentCountView, so callers must pass the subtitle view
   * second and the comment count view eighth.
   */
  public SofFragmentBinding(Object _bindingComponent, View _root, AppCompatTextView actionView,
      AppCompatTextView commentCountView, AppCompatTextView dateView,
      LinearLayout tagsLayout, AppCompatTextView sizeView, AppCompatTextView ownerView,
      MaterialToolbar toolbar, AppCompatTextView commentCountView1,
      AppCompatTextView likeCountView, ConstraintLayout contentLayout,
      AppCompatTextView titleView) {
    super(0, _root, _bindingComponent);
    this.actionView = actionView;
    this.commentCountView = commentCountView1;
    this.contentLayout = contentLayout;
    this.dateView = dateView;
    this.likeCountView = likeCountView;
    this.ownerView = ownerView;
    this.sizeView = sizeView;
    this.subtitleView = commentCountView;
    this.tagsLayout = tagsLayout;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  /**
   * Concrete subclasses implement both setters; the code here never writes mSofItem or
   * mSofViewModel itself.
   */
  public abstract void setSofItem(SofOptionsArgs sofOptionsArgs);

  public abstract void setSofViewModel(SofViewModel sofViewModel);

  /** The "auto organize" option row. */
  public AppCompatTextView getAutoOrganize() {
    // This is the same object as actionView, so changes made through either reference affect one
    // view.
    return actionView;
  }

  /** The "by item type" option row. */
  public AppCompatTextView getByItemType() {
    return dateView;
  }

  /** The "by creator" option row. */
  public AppCompatTextView getByCreator() {
    return likeCountView;
  }

    /** Inflates fragment_self_organizing_folders, the layout this binding belongs to. */
    @NonNull
    public static SofFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate returns the generated subclass for this layout. With
        // attachToParent true, the root is added to parent; parent may be null when not attaching.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_self_organizing_folders, parent, attachToParent);
    }
}
