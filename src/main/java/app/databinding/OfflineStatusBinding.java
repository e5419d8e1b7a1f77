/*
 * Abstract binding that holds only the container FrameLayout and the offline status icon. It
 * declares no model variables or setters, and the 0 passed to the base constructor means no
 * observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView;

public abstract class OfflineStatusBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final OfflineStatusImageView offlineStatusIcon;

  public OfflineStatusBinding(Object _bindingComponent, View _root,
      FrameLayout container, OfflineStatusImageView offlineStatusIcon) {
    super(0, _root, _bindingComponent);
    this.container = container;
    this.offlineStatusIcon = offlineStatusIcon;
  }
}
