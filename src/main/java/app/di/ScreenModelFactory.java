/*
 * Builds a device registration repository by resolving three providers and writing the results
 * into the repository's public fields after a no-argument construction. Each get() call creates a
 * new repository instance.
 */
package app.di;

import app.device.DeviceRegistrationRepositoryImpl;
import app.device.DeviceTokenRegistrar;
import javax.inject.Provider;
import util.AppDataStore;

public final class ScreenModelFactory implements Provider {
  public final TagsModule module;

  public final Provider<DeviceTokenRegistrar> storeProvider;

  public final Provider<AppDataStore> storeInstanceProvider;

  public final Provider<AppDataStore.PrefsEditor> clientProvider;

  public ScreenModelFactory(TagsModule module, Provider<DeviceTokenRegistrar> storeProvider,
      Provider<AppDataStore> storeInstanceProvider, Provider<AppDataStore.PrefsEditor> clientProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.storeInstanceProvider = storeInstanceProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Object get() {
    final DeviceTokenRegistrar store = storeProvider.get();
    final AppDataStore preferences = storeInstanceProvider.get();
    final AppDataStore.PrefsEditor client = clientProvider.get();
    final DeviceRegistrationRepositoryImpl repository = new DeviceRegistrationRepositoryImpl();
    repository.tokenRegistrar = store;
    repository.preferences = preferences;
    // The prefs editor goes into the field named preferenceListener, while the store instance goes
    // into preferences; both come from AppDataStore types, so the two are easy to swap by mistake.
    repository.preferenceListener = client;
    return repository;
  }
}
