/*
 * Declares the views of a pending-upload row: cancel and retry buttons, status, title, size and
 * date texts, a progress bar, a close image and thumbnails inside a ProgressAwareConstraintLayout
 * root. A concrete binding implements the two setters that receive the row's UploadItemHolder and
 * the screen's ShowPendingUploadsViewModel. The static inflate creates the row from
 * list_item_pending_upload, which is how a caller obtains an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.uploads.ProgressAwareConstraintLayout;
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import app.uploads.pending.UploadItemHolder;

public abstract class PendingUploadsBinding2 extends ViewDataBinding {
      public static final int BINDING_INDEX = 0;

  @NonNull
  public final ProgressAwareConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TallatiaFontTextView titleText;

  @NonNull
  public final AppCompatImageView thumbnailBadge;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final TallatiaFontTextView sizeText;

  @NonNull
  public final TallatiaFontTextView dateText;

  @NonNull
  public final ItemTypeImageDraweeView thumbnailImage;

  /**
   * Starts null, as does viewModel, because the constructor receives only views.
   */
  public UploadItemHolder uploadItem;

  public ShowPendingUploadsViewModel viewModel;

  public PendingUploadsBinding2(Object _bindingComponent, View _root,
      ProgressAwareConstraintLayout rootLayout, AppCompatButton cancelButton,
      AppCompatButton retryButton, AppCompatTextView statusText, AppCompatImageView iconImage,
      TallatiaFontTextView titleText, AppCompatImageView thumbnailBadge, ProgressBar progressBar,
      AppCompatImageView closeImage, TallatiaFontTextView sizeText, TallatiaFontTextView dateText,
      ItemTypeImageDraweeView thumbnailImage) {
    super(0, _root, _bindingComponent);
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.retryButton = retryButton;
    this.statusText = statusText;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.thumbnailBadge = thumbnailBadge;
    this.progressBar = progressBar;
    this.closeImage = closeImage;
    this.sizeText = sizeText;
    this.dateText = dateText;
    this.thumbnailImage = thumbnailImage;
  }

  public abstract void setUploadItem(UploadItemHolder uploadItem);

  /**
   * The row receives both its own item and the screen-wide view model, so each setter can be
   * called separately and the concrete binding decides how each reaches the views.
   */
  public abstract void setViewModel(ShowPendingUploadsViewModel viewModel);


  /** Inflates list_item_pending_upload, the pending-uploads row this binding belongs to. */
  @NonNull
  public static PendingUploadsBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The return type is inferred, so list_item_pending_upload must be a data-binding layout whose
    // binding is this class. When attachToParent is false, parent only supplies layout params and
    // the row is not added to it.
    return DataBindingUtil.inflate(inflater, R.layout.list_item_pending_upload, parent, attachToParent);
  }
}
