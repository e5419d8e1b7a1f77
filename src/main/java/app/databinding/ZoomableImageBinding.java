package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.customviews.imageview.zoomable.ZoomableDraweeView;

/**
 * Base binding for a zoomable image with a caption and a loading indicator.
 */
public abstract class ZoomableImageBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final ZoomableDraweeView zoomableImage;

  @NonNull
  public final ProgressBar progressBar;

  static {
    // No observable fields, which matches the 0 passed to super.
    LOCAL_FIELD_COUNT = 0;
  }

  public ZoomableImageBinding(Object _bindingComponent, View _root,
      AppCompatTextView captionText, ZoomableDraweeView zoomableImage,
      ProgressBar progressBar) {
    // The first argument is the local field count, zero here.
    super(0, _root, _bindingComponent);
    this.captionText = captionText;
    this.zoomableImage = zoomableImage;
    this.progressBar = progressBar;
  }
}
