/*
 * Hands out app objects for dependency injection, with caseIndex choosing which object get()
 * builds. Most branches cast the module, pull one dependency from the single upstream provider,
 * and either create a Retrofit service interface or wrap that dependency in a client or
 * repository. The analytics branch instead reads a token from the app's manifest metadata. Nothing
 * is cached here, so each get() asks upstream again and returns a new object; any scoping has to
 * come from whatever wraps this provider.
 */
package app.di;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import bindings.DataModule;

import app.di.AppModule;

import app.ai.AiApi;

import archive.api.ArchiveApiHolder;
import archive.api.ArchiveRepositoryImpl;

import logging.Logger2;




import app.folderoptions.RecentFolderOptionsApi;

import search.SearchSuggestApi;
import search.SearchSuggestApiHolder;

import imageapi.ImageApi;

import app.items.ItemRepository2;
import app.items.OfflineItemRepoImpl;

import searchapi.SearchApiV2;
import searchapi.SearchApiClientV2;


import app.folder.undo.UndoOrganizeApi;
import app.folder.undo.ApiClient;

import app.discovery.SuggestionApi;

import app.tags2.TagsApiClient;
import app.tags2.TagsRepositoryImpl;

import app.invitations.AccountApi;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import javax.inject.Provider;
import retrofit2.Retrofit;
import assembly.RepositoryModule;
import provision.StorageModule;

public final class BindingProvider implements Provider {
    /**
     * module and upstream are untyped, and each case casts them to the types it expects. Pairing a
     * caseIndex with the wrong module or upstream therefore fails with ClassCastException, but
     * only when get() runs.
     */
    public BindingProvider(Object module, Provider provider, int caseIndex) {
        this.caseIndex = caseIndex;
        this.upstream = provider;
        this.module = module;
    }

    @Override
    public final Object get() {
        // The handled indices are 0, 1, 2, 6, 7, 8, 9, 10, 12, 13 and 14. Every other value, such
        // as 3 or 15, skips the switch and reaches the account client built at the end.
        switch (caseIndex) {
            case 0:{
                MembersModule apiModule = (MembersModule) module;
                Retrofit retrofit = (Retrofit) this.upstream.get();
                // The getClass() result is discarded; the call only dereferences the module, so a
                // null module throws NullPointerException before the service is created. The same
                // pattern recurs in every branch.
                apiModule.getClass();
                // retrofit.create returns an implementation of the AiApi interface backed by this
                // Retrofit's client, base URL and converters.
                AiApi aiApi = retrofit.create(AiApi.class);
                core.CoreModule.checkNotNull(aiApi);
                return aiApi;
            }

            case 1: {
                AppModule providerModule = (AppModule) this.module;
                Context context = (Context) this.upstream.get();
                providerModule.getClass();
                // Stays at this initial value if the package lookup below throws
                // NameNotFoundException; the exception is logged and an analytics instance is
                // still created.
                String mixpanelToken = "";

                try {
                    PackageManager pm = context.getPackageManager();
                    // GET_META_DATA is needed so that appInfo.metaData is filled with the
                    // manifest's meta-data entries, where mixPanelApiToken is read.
                    ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    mixpanelToken = appInfo.metaData.getString("mixPanelApiToken");
                } catch (PackageManager.NameNotFoundException e) {
                    String message = "Exception trying to get mixpanel token: ";
                    Logger2.logMessage(message, (Throwable) e);
                }

                // The analytics core is created with the context and the token read above.
                // trackAutomaticEvents true: the SDK's default when the token-only overload existed.
                MixpanelAPI analyticsCore = MixpanelAPI.getInstance(context, mixpanelToken, true);
                core.CoreModule.checkNotNull(analyticsCore);
                return analyticsCore;

            }
            case 2: {
                FavoritesModule repositoryModule = (FavoritesModule) this.module;
                ArchiveApiHolder apiHolder = (ArchiveApiHolder) this.upstream.get();
                repositoryModule.getClass();
                // The repository is built empty and its apiHolder field is set afterward, unlike
                // the constructor injection used in other branches.
                ArchiveRepositoryImpl repositoryImpl = new ArchiveRepositoryImpl();
                repositoryImpl.apiHolder = apiHolder;
                return repositoryImpl;
            }
            case 6: {
                StorageModule utils = (StorageModule) module;
                Retrofit retrofit = (Retrofit) upstream.get();
                utils.getClass();
                RecentFolderOptionsApi api = retrofit.create(RecentFolderOptionsApi.class);
                core.CoreModule.checkNotNull(api);
                return api;
            }
            case 7: {
                ImageUploadModule holder = (ImageUploadModule) module;
                SearchSuggestApi api = (SearchSuggestApi) this.upstream.get();
                holder.getClass();
                SearchSuggestApiHolder apiHolder = new SearchSuggestApiHolder();
                apiHolder.api = api;
                return apiHolder;
            }
            case 8: {
                MembersModule apiModule = (MembersModule) this.module;
                Retrofit retrofit = (Retrofit) this.upstream.get();
                apiModule.getClass();
                ImageApi api = retrofit.create(ImageApi.class);
                core.CoreModule.checkNotNull(api);
                return api;
            }
            case 9: {
                DataModule biometricState = (DataModule) this.module;
                ItemRepository2 itemRepository = (ItemRepository2) this.upstream.get();
                biometricState.getClass();
                return new OfflineItemRepoImpl(itemRepository);
            }
            case 10: {
                RepositoryModule appModule = (RepositoryModule) this.module;
                SearchApiV2 apiHolder = (SearchApiV2) this.upstream.get();
                appModule.getClass();
                return new SearchApiClientV2(apiHolder);
            }
            case 12 : {
                RepositoryModule appModule = (RepositoryModule) module;
                UndoOrganizeApi apiClient = (UndoOrganizeApi) upstream.get();
                appModule.getClass();
                return new ApiClient(apiClient);
            }
            case 13 : {
                MembersModule apiModule = (MembersModule) this.module;
                Retrofit retrofit = (Retrofit) this.upstream.get();
                apiModule.getClass();
                SuggestionApi api = retrofit.create(SuggestionApi.class);
                core.CoreModule.checkNotNull(api);
                return api;
            }
            case 14: {
                StorageModule utils = (StorageModule) this.module;
                TagsApiClient apiClient = (TagsApiClient) this.upstream.get();
                utils.getClass();
                return new TagsRepositoryImpl(apiClient);
            }
        }

        // Fallback for every unlisted caseIndex. It expects a MembersModule and an upstream that
        // yields AccountApi, and wraps it in the invitations ApiClient, which is a different class
        // from the app.folder.undo.ApiClient used in case 12.
        MembersModule apiModule = (MembersModule) module;
        AccountApi accountApi = (AccountApi) upstream.get();
        apiModule.getClass();
        return new app.invitations.ApiClient(accountApi);
    }

    /**
     * Set once at construction and never changed, so each instance always builds the same kind of
     * object.
     */
    public final int caseIndex;
    public final Provider upstream;
    public final Object module;

}
