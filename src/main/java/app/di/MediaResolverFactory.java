/*
 * Builds one of ten objects from a single upstream provider, chosen by id in get. Most cases wrap
 * the upstream value in a holder, client holder or repository; cases 6, 9 and 12 instead take a
 * Retrofit instance upstream and create an API interface from it. Ids 4, 5 and 7 have no case and,
 * like any other unknown id, reach the default and throw AssertionError. Each get resolves
 * upstream again and returns a new object.
 */
package app.di;

import app.callbacks3.UserApi;
import app.folder.FolderAliasApi;
import app.folder.FolderAliasApiHolder;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provider that builds one of several bindings, picked by the fixed id given at construction.
 */
public final class MediaResolverFactory implements Provider {
  public final int id;

  public final Object module;

  /**
   * One provider feeds every case, so its type must match the id: a Context for 0, a Retrofit for
   * 6, 9 and 12, a service or client for the rest. A mismatch shows up as ClassCastException
   * inside get.
   */
  public final Provider upstream;

  public MediaResolverFactory(Object module, Provider upstream, int id) {
    this.id = id;this.module = module;
    this.upstream = upstream;
  }

  @Override
  public Object get() {switch (id) {
      case 0: {
        final AppModule tempModule = (AppModule) module;
        final android.content.Context context = (android.content.Context) upstream.get();
        return new app.checklist.ui2.AppContextHolder(context);
      }
      case 1: {
        final FavoritesModule tempModule = (FavoritesModule) module;
        final archive.api.ArchiveUsersService service = (archive.api.ArchiveUsersService) upstream.get();
        // The holder is built empty and its service field is set afterwards rather than through a
        // constructor; cases 2 and 3 fill their objects the same way.
        final archive.api.ArchiveApiHolder holder = new archive.api.ArchiveApiHolder();
        holder.service = service;
        return holder;
      }
      case 2: {
        final ProfileModule tempModule = (ProfileModule) module;
        final app.brands.BrandRequestBuilder requests = new app.brands.BrandRequestBuilder();
        requests.service = (app.brands.BrandService) upstream.get();
        return requests;
      }
      case 3: {
        final FavoritesModule tempModule = (FavoritesModule) module;
        final FolderAliasApi api = (FolderAliasApi) upstream.get();
        final FolderAliasApiHolder holder = new FolderAliasApiHolder();
        holder.apiService = api;
        return holder;
      }
      case 6: {
        final bindings.DataModule tempModule = (bindings.DataModule) module;
        final Retrofit retrofit = (Retrofit) upstream.get();
        // Retrofit.create returns an implementation of the annotated interface, and the result is
        // passed through checkNotNull before being handed out, as in cases 9 and 12.
        final app.referral.ReferralApi api = retrofit.create(app.referral.ReferralApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 8: {
        final CacheModule tempModule = (CacheModule) module;
        final app.network.api.ApiService api = (app.network.api.ApiService) upstream.get();
        return new app.network.api.ApiHolder(api);
      }
      case 9: {
        final bindings.DataModule tempModule = (bindings.DataModule) module;
        final Retrofit retrofit = (Retrofit) upstream.get();
        final sessions.SessionsApi api = retrofit.create(sessions.SessionsApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 10: {
        final ActivityModule tempModule = (ActivityModule) module;
        final app.ralvevex.RalveVexApiClient apiClient = (app.ralvevex.RalveVexApiClient) upstream.get();
        // Cases 10 and 11 both wrap the upstream value in a repository, so the provider must
        // supply the matching client or data source for the chosen id.
        return new app.ralvevex.RalveVexRepository(apiClient);
      }
      case 11: {
        final ActivityModule tempModule = (ActivityModule) module;
        final app.trash.TrashDataSource dataSource = (app.trash.TrashDataSource) upstream.get();
        return new app.trash.TrashRepository(dataSource);
      }
      case 12: {
        final FoldersModule tempModule = (FoldersModule) module;
        final Retrofit retrofit = (Retrofit) upstream.get();
        final UserApi api = retrofit.create(UserApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      default:
        throw new AssertionError(id);
    }
  }
}
