/*
 * A second single-upstream injection provider, with caseIndex selecting what get() returns. The
 * options are API clients and holders wrapped around upstream services, a folder-alias repository,
 * a Google Doc tracker, an item repository over the database's DAOs, an HTTP cache, a Facebook
 * tracker and, by default, the tags Retrofit service. Each call builds a new object and asks
 * upstream again, except the tracker branch, which never calls upstream.
 */
package app.di;

import android.app.Application;

import com.tallatia.tallatia.app.data.db.TallatiaDatabase;

import tracking.FacebookTracker;

import bindings.DataModule;

import app.ai.AiApi;
import app.ai.AiApiClient;

import app.folder.FolderAliasApiHolder;
import app.folder.FolderAliasRepositoryImpl;

import app.api.FolderOptionsApi;

import app.dialogs2.GoogleDocTracker;

import analytics.AnalyticsTracker;

import app.items.ItemRepository2;

import sessions.SessionsApiHolder;
import sessions.SessionsApiClientImpl;

import app.discovery.SuggestionApi;
import app.discovery.ApiHolder;

import app.tags2.TagsApi;

import javax.inject.Provider;
import okhttp3.Cache;
import retrofit2.Retrofit;
import provision.StorageModule;

public final class MultiServiceProvider implements Provider {
    public MultiServiceProvider(Object module, Provider upstream, int caseIndex) {
        this.caseIndex = caseIndex;
        this.module = module;
        this.upstream = upstream;
    }

    @Override
    public final Object get() {
        // The handled indices are 0, 1, 2 and 4 through 9. The default branch covers everything
        // else, including 3 and any value above 9, and always creates TagsApi from a Retrofit
        // upstream.
        switch (caseIndex) {
            case 0:  {
                MembersModule apiModule = (MembersModule) module;
                AiApi api = (AiApi) upstream.get();
                apiModule.getClass();
                AiApiClient aiApiClient = new AiApiClient(api);
                return aiApiClient;
            }
            case 1:  {
                AppModule providerModule = (AppModule) module;
                // upstream is never read in this branch; the FacebookTracker gets no dependencies,
                // and a new one is made on each call.
                providerModule.getClass();
                FacebookTracker googleTracker = new FacebookTracker();
                return googleTracker;

            }
            case 2:  {
                ServerUrlModule serverUrlModule = (ServerUrlModule) module;
                Application application = (Application) upstream.get();
                serverUrlModule.getClass();
                // The size is computed in long arithmetic because (long)1024 widens the product:
                // 10 × 1024 × 1024 = 10,485,760 bytes, a 10 MiB OkHttp cache in the application's
                // cache directory.
                return new Cache(application.getCacheDir(), 10 * (long) 1024 * 1024);


            }
            case 4:  {
                FavoritesModule repositoryModule = (FavoritesModule) module;
                FolderAliasApiHolder holder = (FolderAliasApiHolder) upstream.get();
                repositoryModule.getClass();
                // Field injection: the holder is assigned after construction, so the repository
                // has a null apiHolder until this line runs.
                FolderAliasRepositoryImpl folderAliasRepositoryImpl = new FolderAliasRepositoryImpl();
                folderAliasRepositoryImpl.apiHolder = holder;
                return folderAliasRepositoryImpl;
            }
            case 5:  {
                StorageModule utils = (StorageModule) module;
                FolderOptionsApi api = (FolderOptionsApi) upstream.get();
                utils.getClass();
                return new app.api.ApiHolder(api);
            }
            case 6:  {
                IntegrationsModule folderDao = (IntegrationsModule) module;
                AnalyticsTracker tracker = (AnalyticsTracker) upstream.get();
                folderDao.getClass();
                return new GoogleDocTracker(tracker);
            }
            case 7:  {
                DataModule biometricState = (DataModule) module;
                TallatiaDatabase database = (TallatiaDatabase) upstream.get();
                biometricState.getClass();
                // ItemRepository2 takes the item, image-info and checklist DAOs from one
                // TallatiaDatabase instance, not from the in-memory database used by the other
                // providers.
                return new ItemRepository2(database.itemDao(), database.imageInfoDao(), database.checklistDao());
            }
            case 8:  {
                DataModule biometricState = (DataModule) module;
                SessionsApiHolder holder = (SessionsApiHolder) upstream.get();
                biometricState.getClass();
                return new SessionsApiClientImpl(holder);
            }
            case 9:  {
                MembersModule apiModule = (MembersModule) module;
                SuggestionApi api = (SuggestionApi) upstream.get();
                apiModule.getClass();
                // Same holder pattern as case 4: the holder is created empty, then its api field
                // is set from upstream.
                ApiHolder holder = new ApiHolder();
                holder.api = api;
                return holder;
            }
            default:  {
                StorageModule utils = (StorageModule) module;
                Retrofit retrofit = (Retrofit) upstream.get();
                utils.getClass();
                TagsApi api = retrofit.create(TagsApi.class);
                core.CoreModule.checkNotNull(api);
                return api;
            }
        }

    }


    public final int caseIndex;
    public final Object module;
    public final Provider upstream;
}
