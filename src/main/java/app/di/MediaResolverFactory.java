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

  public final Provider upstream;

  public MediaResolverFactory(Object module, Provider upstream, int id) {
    this.id = id;this.module = module;
    this.upstream = upstream;
  }

  @Override
  public Object get() {switch (id) {
      case 3: {
        final FavoritesModule tempModule = (FavoritesModule) module;
        final FolderAliasApi api = (FolderAliasApi) upstream.get();
        final FolderAliasApiHolder holder = new FolderAliasApiHolder();
        holder.apiService = api;
        return holder;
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
