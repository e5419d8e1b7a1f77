package app.di;

import util.AppDataStore;
import javax.inject.Provider;

/**
 * Provides an AppDataStore.PrefsEditor, which is created on its own and does not use the resolved
 * store.
 */
public final class ContextHelperFactory implements Provider {
  public final AppModule module;

  public final Provider<AppDataStore> storeProvider;

  public ContextHelperFactory(AppModule module, Provider<AppDataStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Object get() {
    // the store is resolved, but the editor is created without it
    storeProvider.get();
    return new AppDataStore.PrefsEditor();
  }
}
