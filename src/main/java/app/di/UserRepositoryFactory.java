/*
 * Builds a new UserRepositoryImpl on each get, resolving all seven providers in field order and
 * passing six of their values to the constructor in that same order: context, user API client,
 * preference store, editor, URL link handler and special-folders info. Each value is cast to the
 * type the constructor takes, so a provider bound to the wrong type fails with ClassCastException
 * inside get.
 */
package app.di;

import android.content.Context;

import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;

import app.callbacks3.UserApiClient;
import app.callbacks3.UserRepositoryImpl;
import app.links.UrlLinkHandler;
import javax.inject.Provider;
import util.AppDataStore;

/**
 * Provider of the user's settings store (UserRepositoryImpl).
 */
public final class UserRepositoryFactory implements Provider {
  public final FoldersModule module;

  public final Provider contextProvider;

  public final Provider userApiClientProvider;

  /**
   * Resolved in get before the preference providers, so an exception it throws aborts get before
   * the repository is built.
   */
  public final Provider profileApiClientProvider;

  public final Provider preferencesProvider;

  public final Provider preferencesEditorProvider;

  /**
   * Must supply a UrlLinkHandler, the type RemoteConfigFactory builds for id 1.
   */
  public final Provider urlLinkHandlerProvider;

  /**
   * Must supply SpecialFoldersInfo, which becomes the last constructor argument.
   */
  public final Provider specialFoldersInfoProvider;

  public UserRepositoryFactory(FoldersModule module, Provider contextProvider,
      Provider userApiClientProvider, Provider profileApiClientProvider,
      Provider preferencesProvider, Provider preferencesEditorProvider,
      Provider urlLinkHandlerProvider, Provider specialFoldersInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userApiClientProvider = userApiClientProvider;
    this.profileApiClientProvider = profileApiClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.preferencesEditorProvider = preferencesEditorProvider;
    this.urlLinkHandlerProvider = urlLinkHandlerProvider;
    this.specialFoldersInfoProvider = specialFoldersInfoProvider;
  }

  @Override
  public Object get() {
    final Context context = (Context) contextProvider.get();
    final UserApiClient userApiClient = (UserApiClient) userApiClientProvider.get();
    // resolved but not passed to the repository
    profileApiClientProvider.get();
    final AppDataStore preferences = (AppDataStore) preferencesProvider.get();
    final AppDataStore.PrefsEditor editor = (AppDataStore.PrefsEditor) preferencesEditorProvider.get();
    final UrlLinkHandler linkHandler = (UrlLinkHandler) urlLinkHandlerProvider.get();
    final SpecialFoldersInfo specialFolders = (SpecialFoldersInfo) specialFoldersInfoProvider.get();
    return new UserRepositoryImpl(context, userApiClient, preferences, editor, linkHandler, specialFolders);
  }
}
