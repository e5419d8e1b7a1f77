/*
 * Builds a new UserLocalDataSource on each get from four providers: the user API client, a
 * DbClient, the preference store and an editor for it. The providers are asked in constructor
 * order and each result is cast to the type the constructor takes, so a provider bound to the
 * wrong type fails with ClassCastException when get runs.
 */
package app.di;

import app.callbacks3.DbClient;
import app.callbacks3.UserApiClient;
import app.callbacks3.UserLocalDataSource;
import javax.inject.Provider;
import util.AppDataStore;

/**
 * Provider of the user's local data source (UserLocalDataSource).
 */
public final class UserLocalDataSourceFactory implements Provider {
  public final FoldersModule module;

  public final Provider userApiClientProvider;

  /**
   * Must supply a DbClient; get casts its value to that type.
   */
  public final Provider folderOrderStoreProvider;

  public final Provider preferencesProvider;

  /**
   * The editor comes from its own provider, separately from the store that preferencesProvider
   * supplies, and both are handed to the data source.
   */
  public final Provider preferencesEditorProvider;

  public UserLocalDataSourceFactory(FoldersModule module, Provider userApiClientProvider,
      Provider folderOrderStoreProvider, Provider preferencesProvider,
      Provider preferencesEditorProvider) {
    this.module = module;
    this.userApiClientProvider = userApiClientProvider;
    this.folderOrderStoreProvider = folderOrderStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.preferencesEditorProvider = preferencesEditorProvider;
  }

  @Override
  public Object get() {
    final UserApiClient userApiClient = (UserApiClient) userApiClientProvider.get();
    final DbClient dbClient = (DbClient) folderOrderStoreProvider.get();
    final AppDataStore preferences = (AppDataStore) preferencesProvider.get();
    final AppDataStore.PrefsEditor editor = (AppDataStore.PrefsEditor) preferencesEditorProvider.get();
    return new UserLocalDataSource(userApiClient, dbClient, preferences, editor);
  }
}
