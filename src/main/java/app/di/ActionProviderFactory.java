/*
 * Builds a new ActionProvider on every get() from four dependencies, each resolved afresh from its
 * provider in the order item list, special folders info, settings store, device item counter.
 */
package app.di;

import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;

import app.callbacks3.SettingsStore;
import app.callouts.ActionProvider;
import app.review.DeviceItemCounter;
import bindings.DataModule;
import javax.inject.Provider;

/**
 * Provider of the call-out action provider (ActionProvider).
 */
public final class ActionProviderFactory implements Provider {
  public final DataModule module;

  public final Provider itemGroupListProvider;

  public final Provider specialFoldersInfoProvider;

  public final Provider userSettingsStoreProvider;

  public final Provider deviceItemCounterProvider;

  public ActionProviderFactory(DataModule module, Provider itemGroupListProvider,
      Provider specialFoldersInfoProvider, Provider userSettingsStoreProvider,
      Provider deviceItemCounterProvider) {
    this.module = module;
    this.itemGroupListProvider = itemGroupListProvider;
    this.specialFoldersInfoProvider = specialFoldersInfoProvider;
    this.userSettingsStoreProvider = userSettingsStoreProvider;
    this.deviceItemCounterProvider = deviceItemCounterProvider;
  }

  @Override
  public Object get() {
    // Each cast fixes what its provider must return; a provider of another type makes get() throw
    // ClassCastException before the ActionProvider is built.
    final ItemList catalog = (ItemList) itemGroupListProvider.get();
    final SpecialFoldersInfo rules = (SpecialFoldersInfo) specialFoldersInfoProvider.get();
    final SettingsStore prefs = (SettingsStore) userSettingsStoreProvider.get();
    final DeviceItemCounter tracker = (DeviceItemCounter) deviceItemCounterProvider.get();
    return new ActionProvider(catalog, rules, prefs, tracker);
  }
}
