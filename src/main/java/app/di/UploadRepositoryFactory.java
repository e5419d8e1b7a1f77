/*
 * Assembles a new UploadRepository on each get from five providers: a context, the database, an
 * API holder, an upload repository of the app.upload2 package and a user database client. All five
 * are resolved in field order before the constructor runs.
 */
package app.di;

import android.content.Context;

import com.tallatia.tallatia.app.data.db.TallatiaDatabase;

import app.callbacks3.UserDbClient;
import app.network.api.ApiHolder;
import app.upload.UploadRepository;
import bindings.DataModule;
import javax.inject.Provider;

/**
 * Provider of the upload repository (UploadRepository) over the upload-request table.
 */
public final class UploadRepositoryFactory implements Provider {
  public final DataModule module;

  public final Provider contextProvider;

  public final Provider databaseProvider;

  /**
   * Must supply an ApiHolder; get casts its value to that type.
   */
  public final Provider cacheRepositoryProvider;

  /**
   * Must supply an app.upload2.UploadRepository, a different class from the UploadRepository this
   * provider builds.
   */
  public final Provider downloaderProvider;

  public final Provider userDbClientProvider;

  public UploadRepositoryFactory(DataModule module, Provider contextProvider,
      Provider databaseProvider, Provider cacheRepositoryProvider, Provider downloaderProvider,
      Provider userDbClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.downloaderProvider = downloaderProvider;
    this.userDbClientProvider = userDbClientProvider;
  }

  @Override
  public Object get() {
    final Context context = (Context) contextProvider.get();
    final TallatiaDatabase database = (TallatiaDatabase) databaseProvider.get();
    final ApiHolder s3ApiClient = (ApiHolder) cacheRepositoryProvider.get();
    final app.upload2.UploadRepository synchronousApiClient = (app.upload2.UploadRepository) downloaderProvider.get();
    final UserDbClient userDbClient = (UserDbClient) userDbClientProvider.get();
    // The repository receives the upload-request DAO taken from the database, not the database
    // object, which is only used to reach that DAO.
    return new UploadRepository(context, database.uploadRequestDao(), s3ApiClient, synchronousApiClient, userDbClient);
  }
}
