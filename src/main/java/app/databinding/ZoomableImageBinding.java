/*
 * Declares the data-binding base for list_item_image_viewer, with a caption text view, a
 * ZoomableDraweeView and a progress bar. A static inflate builds the binding through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tallatia.tallatia.R;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.customviews.imageview.zoomable.ZoomableDraweeView;

public abstract class ZoomableImageBinding extends ViewDataBinding {
  /**
   * Assigned 0 in the static block; the constructor passes a literal 0 rather than reading this
   * field.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final ZoomableDraweeView zoomableImage;

  @NonNull
  public final ProgressBar progressBar;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ZoomableImageBinding(Object _bindingComponent, View _root,
      AppCompatTextView captionText, ZoomableDraweeView zoomableImage,
      ProgressBar progressBar) {
    super(0, _root, _bindingComponent);
    this.captionText = captionText;
    this.zoomableImage = zoomableImage;
    this.progressBar = progressBar;
  }

    /** Inflates list_item_image_viewer, the layout this binding belongs to. */
    @NonNull
    public static ZoomableImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate is generic, so its result is typed as ZoomableImageBinding. With
        // attachToParent true, the new view is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.list_item_image_viewer, parent, attachToParent);
    }
}
