/*
 * Builds a new CallOutListProvider on each get() from an item list, the special folders info, an
 * ActionProvider and a CallOutSelector, resolved in that order.
 */
package app.di;

import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;

import app.callouts.ActionProvider;
import app.callouts.CallOutListProvider;
import app.callouts.CallOutSelector;
import bindings.DataModule;
import javax.inject.Provider;

/**
 * Provider of the call-out list (CallOutListProvider).
 */
public final class CallOutListProviderFactory implements Provider {
  public final DataModule module;

  public final Provider itemGroupListProvider;

  public final Provider specialFoldersInfoProvider;

  public final Provider actionProviderProvider;

  public final Provider callOutSelectorProvider;

  public CallOutListProviderFactory(DataModule module, Provider itemGroupListProvider,
      Provider specialFoldersInfoProvider, Provider actionProviderProvider,
      Provider callOutSelectorProvider) {
    this.module = module;
    this.itemGroupListProvider = itemGroupListProvider;
    this.specialFoldersInfoProvider = specialFoldersInfoProvider;
    this.actionProviderProvider = actionProviderProvider;
    this.callOutSelectorProvider = callOutSelectorProvider;
  }

  @Override
  public Object get() {
    // The casts fix each provider's type; a mismatch throws ClassCastException before anything is
    // built.
    final ItemList callOutHelper = (ItemList) itemGroupListProvider.get();
    final SpecialFoldersInfo specialFoldersInfo = (SpecialFoldersInfo) specialFoldersInfoProvider.get();
    // The ActionProvider is itself built from an ItemList and a SpecialFoldersInfo (see
    // ActionProviderFactory), so both types reach CallOutListProvider directly and again through
    // this argument.
    final ActionProvider regular = (ActionProvider) actionProviderProvider.get();
    final CallOutSelector selector = (CallOutSelector) callOutSelectorProvider.get();
    return new CallOutListProvider(callOutHelper, specialFoldersInfo, regular, selector);
  }
}
