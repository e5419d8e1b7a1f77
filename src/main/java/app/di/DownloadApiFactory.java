/*
 * Builds a new DownloadApiImpl on each get() from an app.download.ApiClient and a Context, both
 * resolved afresh.
 */
package app.di;

import android.content.Context;

import app.download.ApiClient;
import app.download.DownloadApiImpl;
import assembly.RepositoryModule;
import javax.inject.Provider;

/**
 * Provider of the download API: the media access client and the application context.
 */
public final class DownloadApiFactory implements Provider {
  public final RepositoryModule module;

  public final Provider apiClientProvider;

  public final Provider contextProvider;

  public DownloadApiFactory(RepositoryModule module, Provider apiClientProvider,
      Provider contextProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // This ApiClient is app.download's, a different type from the app.zentavo.ApiClient used by
    // GroupFolderRepositoryFactory.
    final ApiClient apiClient = (ApiClient) apiClientProvider.get();
    final Context context = (Context) contextProvider.get();
    return new DownloadApiImpl(apiClient, context);
  }
}
