package app.di;

import util.AppDataStore;

/**
 * Provides an AppDataStore.PrefsEditor, which is created on its own and does not use the resolved
 * store.
 */
public final class ContextHelperFactory implements f10.a_2 {
  public final ChecklistDbClient module;

  public final f10.a_2<AppDataStore> storeProvider;

  public ContextHelperFactory(ChecklistDbClient module, f10.a_2<AppDataStore> storeProvider) {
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
