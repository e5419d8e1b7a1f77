/*
 * Keeps an ItemGroup in the SavedStateHandle under the key "parcelCallOut", so it survives the
 * view model being recreated. The constructor reads the value back, and onPaused writes the
 * current one. The event fields and the public collaborator fields are only declared here; other
 * code sets and observes them.
 */
package com.tallatia.tallatia.app.presentation.features.callouts.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;

import callout.CallOutRepository;

import app.ui.callbacks.ItemDropListener;

import analytics.AnalyticsTracker;

import callout.rect.CallOutRect;

public class CallOutViewModel extends BaseMVVMViewModel {

  public final SingleLiveEvent<Void> dismissEvent = new SingleLiveEvent<>();
  public final SingleLiveEvent<CallOutRect> resultEvent = new SingleLiveEvent<>();

  public ItemGroup callOut;

  public ItemDropListener action;
  public CallOutRepository repository;
  public AnalyticsTracker listener;

  public final SavedStateHandle savedStateHandle;

  public CallOutViewModel(SavedStateHandle handle) {
    savedStateHandle = handle;

    // restore the call out kept in the saved state
    callOut = (ItemGroup) handle.get("parcelCallOut");
  }

  @Override
  public final void onPaused() {
    savedStateHandle.set("parcelCallOut", callOut);
  }

}
