/*
 * Binds the external-link confirmation dialog: it fills the message text from the view model's
 * site name and sends clicks on the cancel, open-standard and remember-choice buttons to the view
 * model. Setting the view model or invalidating sets dirty bits and requests a rebind, and
 * executeBindings() then applies only the parts those bits cover. Each button has a ClickCallback
 * carrying a source id and this object as its listener, and onClick() dispatches on that id.
 * Clicks do nothing until a view model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters2;
import callback.ClickCallback;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.linkshandler.LinksHandlerConfirmationViewModel;

/**
 * Dirty bits: 0x1 means the view model changed, 0x2 means everything must be rebound. executeBindings() reads
 * and clears them under the object lock.
 */
public final class LinksHandlerConfirmationBinding extends DialogExternalLinksConfirmationBinding implements ClickCallback.ClickListener {
  /**
   * Maps layout ids to slots 5 to 8 of the nine-slot array that mapBindings fills; slots 0 to 4
   * hold the tagged views whose tags the constructor clears.
   */
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  static {
    VIEW_ID_MAP.put(R.id.title, 5);
    VIEW_ID_MAP.put(com.tallatia.tallatia.R.id.title_divider, 6);
    VIEW_ID_MAP.put(com.tallatia.tallatia.R.id.remember_my_choice_checkbox, 7);
    VIEW_ID_MAP.put(com.tallatia.tallatia.R.id.content_divider, 8);
  }
  // status bit map
  public long mDirtyFlags = -1L;
  /**
   * Source ids are 1 for remember-choice, 2 for open-standard and 3 for cancel, matching the
   * listeners set in executeBindings() and the cases in onClick().
   */
  public final ClickCallback mCallback1;
  public final ClickCallback mCallback2;
  public final ClickCallback mCallback3;

  public LinksHandlerConfirmationBinding(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_ID_MAP));
  }

  // Takes the views mapped once by the public constructor.
  private LinksHandlerConfirmationBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] views) {
    super(bindingComponent, root
    , (AppCompatTextView) views[4]
    , (AppCompatTextView) views[1]
    , (AppCompatTextView) views[3]
    , (AppCompatTextView) views[2]
    , (AppCompatCheckBox) views[7]
    );
    // The layout's binding tags are cleared from these views, and the root instead gets this
    // binding under R.id.dataBinding so the binding can be found from the view.
    this.cancelButton.setTag(null);
    this.messageText.setTag(null);
    ((ConstraintLayout) views[0]).setTag(null);
    this.openStandardButton.setTag(null);
    this.rememberChoiceButton.setTag(null);
    root.setTag(com.tallatia.tallatia.R.id.dataBinding, this);
    // listeners
    mCallback1 = new ClickCallback(this, 1);
    mCallback3 = new ClickCallback(this, 3);
    mCallback2 = new ClickCallback(this, 2);
    // Starts at the full-rebind bit 0x2, so the first executeBindings() installs the click
    // listeners and sets the message.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, because a full rebind also covers the 0x1 view model bit.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void setViewModel(LinksHandlerConfirmationViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // ORs the bit in under the lock, so a concurrent executeBindings() cannot lose it between
        // its read and its clear.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(56);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void onClick(View callbackArg_0, int sourceId) {
    CompoundButton rememberChoiceCheckBox = this.rememberChoiceCheckBox;

    switch(sourceId) {
      case 1: {
        LinksHandlerConfirmationViewModel viewModel = this.viewModel;
        // The checkbox is read at click time, so the preference applied is whatever the user left
        // checked; remember-choice passes false as the second argument, and open-standard passes
        // true.
        if (viewModel != null && rememberChoiceCheckBox != null) {
          rememberChoiceCheckBox.isChecked();
          viewModel.applyLinkPreference(rememberChoiceCheckBox.isChecked(), false);
        }
        break;
      }
      case 3: {
        LinksHandlerConfirmationViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          // Cancel does not read the checkbox: it reports the link error and then posts a null
          // result event.
          viewModel.linkOpener.onLinkError();
          viewModel.resultEvent.setValue(null);
        }
        break;
      }
      case 2: {
        LinksHandlerConfirmationViewModel viewModel = this.viewModel;
        if (viewModel != null && rememberChoiceCheckBox != null) {
          rememberChoiceCheckBox.isChecked();
          boolean rememberChoice = rememberChoiceCheckBox.isChecked();
          viewModel.analytics.logEvent("external_link_open_standard");
          viewModel.applyLinkPreference(rememberChoice, true);
        }
        break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LinksHandlerConfirmationViewModel viewModel = this.viewModel;
    // viewModel or all bindings changed
    long messageDirty = 0x3L & dirtyFlags;
    String messageString = null;
    if (messageDirty != 0) {
      if (viewModel != null) {
        messageString = viewModel.siteName;
      }
      // The string is formatted even without a view model, with null as the site-name argument.
      messageString = this.messageText.getResources()
              .getString(com.tallatia.tallatia.R.string.label_confirmation_open_links_in_external_browser, messageString);
    }
    // Listeners are set only on a full rebind, because the callbacks are final and never change.
    if ((dirtyFlags & 0x2L) != 0) {
      this.cancelButton.setOnClickListener(mCallback3);
      this.openStandardButton.setOnClickListener(mCallback2);
      this.rememberChoiceButton.setOnClickListener(mCallback1);
    }
    if (messageDirty != 0) {
      BindingAdapters2.setText(this.messageText, messageString);
    }
  }
}
