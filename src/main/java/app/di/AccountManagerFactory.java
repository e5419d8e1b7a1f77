/*
 * A javax.inject Provider that builds one of several API objects, chosen by the id fixed at
 * construction. Each case casts upstream.get() to the one dependency it needs. It then creates a
 * Retrofit service, wraps that dependency in a client or holder, or gets the system
 * AccountManager. The module object is only cast to the module type of that case. This class keeps
 * no result between calls to get().
 */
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
  /**
   * Selects the case in get(), so it must be an id the switch handles.
   */
  public final int id;

  /**
   * Must be an instance of the module class the chosen case casts to, or get() throws
   * ClassCastException.
   */
  public final Object module;

  /**
   * Supplies the one input each case reads; it is called once per get().
   */
  public final Provider upstream;

  public AccountManagerFactory(Object module, Provider upstream, int id) {
    this.id = id;this.module = module;
    this.upstream = upstream;
  }

  @Override
  public Object get() {switch (id) {
      case 1: {
        final AppModule tempModule = (AppModule) module;
        // Here upstream supplies a Context, and AccountManager.get looks up the account service
        // for it.
        final Context context = (Context) upstream.get();
        final AccountManager accountManager = AccountManager.get(context);
        core.CoreModule.checkNotNull(accountManager);
        return accountManager;
      }
      case 3: {
        final provision.StorageModule tempModule = (provision.StorageModule) module;
        // The services in cases 3, 14, 16 and 17 are created from the upstream Retrofit instance,
        // so they share its base URL, client and converters.
        final Retrofit retrofit = (Retrofit) upstream.get();
        final FolderOptionsApi api = retrofit.create(FolderOptionsApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 4: {
        final ImageUploadModule tempModule = (ImageUploadModule) module;
        final okhttp3.OkHttpClient okHttpClient = (okhttp3.OkHttpClient) upstream.get();
        // A null client fails here with a NullPointerException carrying the message "client ==
        // null", before any Retrofit is built.
        java.util.Objects.requireNonNull(okHttpClient, "client == null");
        // Suggestions come from the search engine's own host, not from the shared REST client; the host is the setting
        // tallatia.suggest_url (the tests point it at the server stand-in), by default the search engine's.
        final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("tallatia.suggest_url", "https://suggestqueries.google.com/"))
            .client(okHttpClient)
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
            .addConverterFactory(new app.network.gson.GsonConverterFactory(new com.google.gson.Gson()))
            .build();
        // A new Retrofit is built on every get() for this id, with its own base URL read from the
        // system property. Its RxJava2 adapter subscribes each call on the io scheduler.
        final search.SearchSuggestApi api = retrofit.create(search.SearchSuggestApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 5: {
        final MembersModule tempModule = (MembersModule) module;
        final imageapi.ImageApiClient imageApiClient = (imageapi.ImageApiClient) upstream.get();
        // Cases 5, 7, 9, 11 and 18 pass the upstream API into the constructor of a client or
        // holder.
        return new imageapi.ImageSearchClient(imageApiClient);
      }
      case 6: {
        final NetworkModule tempModule = (NetworkModule) module;
        // Cases 6, 10 and 12 instead create an empty holder and assign the upstream object to its
        // public field.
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
      case 12: {
        final NetworkModule tempModule = (NetworkModule) module;
        final app.referral2.ReferralApi api = (app.referral2.ReferralApi) upstream.get();
        final app.referral2.ReferralApiHolder holder = new app.referral2.ReferralApiHolder();
        holder.api = api;
        return holder;
      }
      case 14: {
        final assembly.RepositoryModule tempModule = (assembly.RepositoryModule) module;
        final Retrofit retrofit = (Retrofit) upstream.get();
        final searchapi.SearchApiV2 api = retrofit.create(searchapi.SearchApiV2.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 16: {
        final assembly.RepositoryModule tempModule = (assembly.RepositoryModule) module;
        final Retrofit retrofit = (Retrofit) upstream.get();
        final app.folder.undo.UndoOrganizeApi api = retrofit.create(app.folder.undo.UndoOrganizeApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 17: {
        final MembersModule tempModule = (MembersModule) module;
        final Retrofit retrofit = (Retrofit) upstream.get();
        final app.invitations.AccountApi api = retrofit.create(app.invitations.AccountApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 18: {
        final UploadsModule tempModule = (UploadsModule) module;
        final app.network.redirect.UpdateApi api = (app.network.redirect.UpdateApi) upstream.get();
        return new app.network.redirect.UpdateApiHolder(api);
      }
      default:
        // Any id without a case, for example 2, throws an AssertionError carrying that id.
        throw new AssertionError(id);
    }
  }
}
