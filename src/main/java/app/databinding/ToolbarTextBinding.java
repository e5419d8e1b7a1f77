/*
 * Abstract data binding for a layout built around a MaterialToolbar. It holds sixteen view
 * references (texts, icons and the toolbar) and one variable, mToolbarState, of type
 * FolderPickerView. The constructor stores the views and registers no observable fields. The
 * concrete binding implements setToolbarState, through which that variable is bound to the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import app.search3.FolderPickerView;

public abstract class ToolbarTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView counterText;

  @NonNull
  public final AppCompatTextView ownerText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatImageView menuImage;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatImageView starIcon;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final AppCompatTextView linkText;

  @NonNull
  public final AppCompatTextView buttonText;

  /**
   * Null until the concrete binding's setToolbarState stores a value; it is public, so reading it
   * before binding yields null.
   */
  public FolderPickerView mToolbarState;

  public ToolbarTextBinding(Object _bindingComponent, View _root,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView counterText,
      AppCompatTextView ownerText, AppCompatTextView dateText, AppCompatImageView avatarImage,
      AppCompatTextView statusText, MaterialToolbar toolbar, AppCompatImageView menuImage,
      AppCompatTextView footerText, AppCompatTextView hintText, AppCompatImageView shareIcon,
      AppCompatImageView starIcon, AppCompatImageView moreIcon, AppCompatTextView linkText,
      AppCompatTextView buttonText) {
    // Zero observable-field slots means the concrete binding cannot register observables on the
    // toolbar state, so view updates come from calling setToolbarState.
    super(0, _root, _bindingComponent);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.counterText = counterText;
    this.ownerText = ownerText;
    this.dateText = dateText;
    this.avatarImage = avatarImage;
    this.statusText = statusText;
    this.toolbar = toolbar;
    this.menuImage = menuImage;
    this.footerText = footerText;
    this.hintText = hintText;
    this.shareIcon = shareIcon;
    this.starIcon = starIcon;
    this.moreIcon = moreIcon;
    this.linkText = linkText;
    this.buttonText = buttonText;
  }

  /**
   * Implemented by the concrete binding; calling it is how a toolbar state reaches the views.
   */
  public abstract void setToolbarState(FolderPickerView toolbarState);
}
