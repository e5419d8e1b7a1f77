/*
 * Creates a new DeviceRegistrationRepositoryImpl on each get() and fills it from three providers:
 * a DeviceTokenRegistrar, the type AccountStoreFactory builds for id 14, an AppDataStore and its
 * PrefsEditor.
 */
package app.di;

import app.device.DeviceRegistrationRepositoryImpl;
import app.device.DeviceTokenRegistrar;
import javax.inject.Provider;
import util.AppDataStore;

/**
 * Provider of the device registration repository: the token registrar plus the preferences and
 * their editor, set as fields after construction.
 */
public final class DeviceRegistrationRepositoryFactory implements Provider {
  public final TagsModule module;

  public final Provider registrarProvider;

  public final Provider preferencesProvider;

  public final Provider preferencesEditorProvider;

  public DeviceRegistrationRepositoryFactory(TagsModule module, Provider registrarProvider,
      Provider preferencesProvider, Provider preferencesEditorProvider) {
    this.module = module;
    this.registrarProvider = registrarProvider;
    this.preferencesProvider = preferencesProvider;
    this.preferencesEditorProvider = preferencesEditorProvider;
  }

  @Override
  public Object get() {
    // Until the three assignments below run, the repository's fields are unset, so nothing may use
    // it before get() returns; the editor goes into the field named preferenceListener.
    final DeviceRegistrationRepositoryImpl repository = new DeviceRegistrationRepositoryImpl();
    repository.tokenRegistrar = (DeviceTokenRegistrar) registrarProvider.get();
    repository.preferences = (AppDataStore) preferencesProvider.get();
    repository.preferenceListener = (AppDataStore.PrefsEditor) preferencesEditorProvider.get();
    return repository;
  }
}
