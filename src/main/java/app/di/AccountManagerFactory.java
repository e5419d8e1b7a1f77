package app.di;

import android.accounts.AccountManager;
import android.content.Context;

import app.api.FolderOptionsApi;
import app.recent.RecentApi;
import app.recent.RecentApiClient;
import email.data.EmailApi;
import email.data.EmailApiHolder;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provider that builds one of several bindings, picked by the fixed id given at construction.
 */
public final class AccountManagerFactory implements Provider {
  public final int id;

  public final Object module;

  public final Provider upstream;

  public AccountManagerFactory(Object module, Provider upstream, int id) {
    this.id = id;this.module = module;
    this.upstream = upstream;
  }

  @Override
  public Object get() {switch (id) {
      case 1: {
        final AppModule tempModule = (AppModule) module;
        final Context context = (Context) upstream.get();
        final AccountManager accountManager = AccountManager.get(context);
        core.CoreModule.checkNotNull(accountManager);
        return accountManager;
      }
      case 3: {
        final provision.StorageModule tempModule = (provision.StorageModule) module;
        final Retrofit retrofit = (Retrofit) upstream.get();
        final FolderOptionsApi api = retrofit.create(FolderOptionsApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 5: {
        final MembersModule tempModule = (MembersModule) module;
        final imageapi.ImageApiClient imageApiClient = (imageapi.ImageApiClient) upstream.get();
        return new imageapi.ImageSearchClient(imageApiClient);
      }
      case 6: {
        final NetworkModule tempModule = (NetworkModule) module;
        final daltevio.DalteVioApiHolder holder = new daltevio.DalteVioApiHolder();
        holder.service = (daltevio.DalteVioService) upstream.get();
        return holder;
      }
      case 7: {
        final assembly.RepositoryModule tempModule = (assembly.RepositoryModule) module;
        final app.download.MediaAccessApi api = (app.download.MediaAccessApi) upstream.get();
        return new app.download.ApiClient(api);
      }
      case 9: {
        final assembly.RepositoryModule tempModule = (assembly.RepositoryModule) module;
        final app.organization2.OrganizationApi api = (app.organization2.OrganizationApi) upstream.get();
        return new app.organization2.OrganizationApiClient(api);
      }
      case 10: {
        final NetworkModule tempModule = (NetworkModule) module;
        final EmailApi api = (EmailApi) upstream.get();
        final EmailApiHolder holder = new EmailApiHolder();
        holder.api = api;
        return holder;
      }
      case 11: {
        final NetworkModule tempModule = (NetworkModule) module;
        final RecentApi api = (RecentApi) upstream.get();
        return new RecentApiClient(api);
      }
      default:
        throw new AssertionError(id);
    }
  }
}
