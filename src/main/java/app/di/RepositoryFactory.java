/*
 * Creates an item API client each time get() is called. It resolves the item service, the database
 * client and the device item counter in turn and passes them to the constructor in that same
 * order.
 */
package app.di;

import bindings.DataModule;
import app.items.ItemApiClient;
import app.items.ItemService;
import app.items.ItemDbClient;
import app.review.DeviceItemCounter;
import javax.inject.Provider;

public final class RepositoryFactory implements Provider {
  public final DataModule module;

  public final Provider<ItemService> shortcutProvider;

  public final Provider<ItemDbClient> settingsProvider;

  public final Provider<DeviceItemCounter> analyticsProvider;

  public RepositoryFactory(DataModule module,
      Provider<ItemService> shortcutProvider, Provider<ItemDbClient> settingsProvider,
      Provider<DeviceItemCounter> analyticsProvider) {
    this.module = module;
    this.shortcutProvider = shortcutProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    // The three get() calls run in field order, so a provider that throws stops the build before
    // the later providers are resolved.
    final ItemService shortcut = shortcutProvider.get();
    final ItemDbClient settings = settingsProvider.get();
    final DeviceItemCounter analytics = analyticsProvider.get();
    return new ItemApiClient(shortcut, settings, analytics);
  }
}
