/*
 * Declares handles to six views (icon, photo, badge, divider, title and subtitle), an abstract
 * setter for a ContactItemBase, and a static factory that binds an already inflated view.
 */
package app.databinding;
import androidx.databinding.DataBindingUtil;
import com.tallatia.tallatia.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import app.comments.listeners.ContactItemBase;

public abstract class ImageItemBinding extends ViewDataBinding {
      public static final int BINDING_INDEX = 0;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ImageDraweeView photoImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Starts null until a concrete binding writes it, since the constructor takes only views.
   */
  public ContactItemBase item;

  public ImageItemBinding(Object _bindingComponent, View _root, AppCompatImageView iconImage,
      ImageDraweeView photoImage, AppCompatImageView badgeImage, View divider,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(0, _root, _bindingComponent);
    this.iconImage = iconImage;
    this.photoImage = photoImage;
    this.badgeImage = badgeImage;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Implemented by the concrete binding, which decides how the item's data reaches the six views
   * above.
   */
  public abstract void setItem(ContactItemBase item);


  /** Binds an inflated popup_avatar layout (the avatar popup's content view). */
  public static ImageItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view, R.layout.popup_avatar);
  }
}
