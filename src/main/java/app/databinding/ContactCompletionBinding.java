/*
 * Abstract data binding that exposes a layout's ContactCompletionView. The constructor registers
 * no observable fields with ViewDataBinding and stores the view for callers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.customviews.contactcompletion.ContactCompletionView;

public abstract class ContactCompletionBinding extends ViewDataBinding {
  @NonNull
  public final ContactCompletionView contactView;

  public ContactCompletionBinding(Object _bindingComponent, View _root,
      ContactCompletionView contactView) {
    super(0, _root, _bindingComponent);
    this.contactView = contactView;
  }
}
