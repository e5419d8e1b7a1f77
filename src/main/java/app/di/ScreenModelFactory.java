package app.di;

import app.device.DeviceRegistrationRepositoryImpl;
import app.device.DeviceTokenRegistrar;
import util.AppDataStore;

/**
 * Builds a DeviceRegistrationRepositoryImpl by setting fields rather than through a constructor.
 */
public final class ScreenModelFactory implements f10.a_2 {
  public final ContentBinding module;

  public final f10.a_2<DeviceTokenRegistrar> storeProvider;

  public final f10.a_2<AppDataStore> storeInstanceProvider;

  public final f10.a_2<AppDataStore.PrefsEditor> clientProvider;

  public ScreenModelFactory(ContentBinding module, f10.a_2<DeviceTokenRegistrar> storeProvider,
      f10.a_2<AppDataStore> storeInstanceProvider, f10.a_2<AppDataStore.PrefsEditor> clientProvider) {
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
    // All three dependencies are resolved before the instance exists, so a failing provider leaves
    // no half-filled repository.
    final DeviceRegistrationRepositoryImpl repository = new DeviceRegistrationRepositoryImpl();
    repository.registrar = store;
    repository.dataStore = preferences;
    repository.prefsEditor = client;
    return repository;
  }
}
