package app.di;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import biometric.BiometricState;

import app.di.AppModule;

import app.ai.AiApi;

import archive.api.ArchiveApiHolder;
import archive.api.ArchiveRepositoryImpl;

import logging.Logger2;

import app.storage.StorageApi;
import app.storage.StorageRepository;

import app.notifications.NotificationApi;
import app.notifications.NotificationRepository;

import app.service.ServiceApiHolder;
import app.service.ServiceRepository;

import app.folderoptions.RecentFolderOptionsApi;

import search.SearchSuggestApi;
import search.SearchSuggestApiHolder;

import imageapi.ImageApi;

import app.items.ItemRepository2;
import app.items.OfflineItemRepoImpl;

import searchapi.SearchApiV2;
import searchapi.SearchApiClient;

import app.settings.SettingsApi;

import app.folder.undo.UndoOrganizeApi;
import app.undo.UndoOrganizeApiClient;

import app.discovery.SuggestionApi;

import app.tags2.TagsApiClient;
import app.tags2.TagsRepositoryImpl;

import app.invitations.AccountApi;
import app.account.AccountApiClient;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Index-switched provider; each caseIndex expects a specific module type and upstream type, cast
 * without checks.
 */
public final class BindingProvider implements Provider {
    public BindingProvider(Object module, Provider provider, int caseIndex) {
        this.caseIndex = caseIndex;
        this.upstream = provider;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (caseIndex) {
            case 0:{
                com.google.gson.internal.f_2 apiModule = (com.google.gson.internal.f_2) module;
                Retrofit retrofit = (Retrofit) this.upstream.get();
                apiModule.getClass();
                AiApi aiApi = retrofit.b(AiApi.class);
                nz.d_2.c(aiApi);
                return aiApi;
            }

            case 1: {
                ProviderModule providerModule = (ProviderModule) this.module;
                Context context = (Context) this.upstream.get();
                providerModule.getClass();
                // If lookup fails the token stays empty and analytics is still initialized with
                // it.
                String mixpanelToken = "";

                try {
                    PackageManager pm = context.getPackageManager();
                    ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    // Reads the token from manifest meta-data. A missing meta-data bundle throws
                    // NullPointerException, which is not caught here.
                    mixpanelToken = appInfo.metaData.getString("mixPanelApiToken");
                } catch (PackageManager.NameNotFoundException e) {
                    String message = "Exception trying to get mixpanel token: ";
                    Logger2.logMessage(message, (Throwable) e);
                }

                // The analytics core is created with the context and the token read above.
                xy.p_2 analyticsCore = xy.p_2.g(context, mixpanelToken);
                nz.d_2.c(analyticsCore);
                return analyticsCore;

            }
            case 2: {
                com.google.gson.internal.h_2 repositoryModule = (com.google.gson.internal.h_2) this.module;
                ArchiveApiHolder apiHolder = (ArchiveApiHolder) this.upstream.get();
                repositoryModule.getClass();
                ArchiveRepositoryImpl repositoryImpl = new ArchiveRepositoryImpl();
                repositoryImpl.apiHolder = apiHolder;
                return repositoryImpl;
            }
            case 3 : {
                nz.d_2 utils = (nz.d_2) module;
                StorageApi storageApi = (StorageApi) upstream.get();
                utils.getClass();
                return new StorageRepository(storageApi);
            }
            case 4: {
                nz.d_2 utils = (nz.d_2) module;
                NotificationApi notificationApi = (NotificationApi) upstream.get();
                utils.getClass();
                return new NotificationRepository(notificationApi);
            }
            case 5: {
                nz.d_2 utils = (nz.d_2) module;
                ServiceApiHolder apiHolder = (ServiceApiHolder) this.upstream.get();
                utils.getClass();
                return new ServiceRepository(apiHolder);
            }
            case 6: {
                nz.d_2 utils = (nz.d_2) module;
                Retrofit retrofit = (Retrofit) upstream.get();
                utils.getClass();
                RecentFolderOptionsApi api = retrofit.b(RecentFolderOptionsApi.class);
                nz.d_2.c(api);
                return api;
            }
            case 7: {
                BubblingItemDao holder = (BubblingItemDao) module;
                SearchSuggestApi api = (SearchSuggestApi) this.upstream.get();
                holder.getClass();
                SearchSuggestApiHolder apiHolder = new SearchSuggestApiHolder();
                apiHolder.api = api;
                return apiHolder;
            }
            case 8: {
                com.google.gson.internal.f_2 apiModule = (com.google.gson.internal.f_2) this.module;
                Retrofit retrofit = (Retrofit) this.upstream.get();
                apiModule.getClass();
                ImageApi api = retrofit.b(ImageApi.class);
                nz.d_2.c(api);
                return api;
            }
            case 9: {
                BiometricState biometricState = (BiometricState) this.module;
                ItemRepository2 itemRepository = (ItemRepository2) this.upstream.get();
                biometricState.getClass();
                return new OfflineItemRepoImpl(itemRepository);
            }
            case 10: {
                AppModule appModule = (AppModule) this.module;
                SearchApiV2 apiHolder = (SearchApiV2) this.upstream.get();
                appModule.getClass();
                return new SearchApiClient(apiHolder);
            }
            case 11: {
                SettingsModule settingsModule = (SettingsModule) this.module;
                Retrofit retrofit = (Retrofit) this.upstream.get();
                settingsModule.getClass();
                SettingsApi settingsApi = retrofit.b(SettingsApi.class);
                nz.d_2.c(settingsApi);
                return settingsApi;
               }
            case 12 : {
                AppModule appModule = (AppModule) module;
                UndoOrganizeApi apiClient = (UndoOrganizeApi) upstream.get();
                appModule.getClass();
                return new UndoOrganizeApiClient(apiClient);
            }
            case 13 : {
                com.google.gson.internal.f_2 apiModule = (com.google.gson.internal.f_2) this.module;
                Retrofit retrofit = (Retrofit) this.upstream.get();
                apiModule.getClass();
                SuggestionApi api = retrofit.b(SuggestionApi.class);
                nz.d_2.c(api);
                return api;
            }
            case 14: {
                nz.d_2 utils = (nz.d_2) this.module;
                TagsApiClient apiClient = (TagsApiClient) this.upstream.get();
                utils.getClass();
                return new TagsRepositoryImpl(apiClient);
            }
        }

        // Any caseIndex above 14, or negative, falls through to build AccountApiClient.
        com.google.gson.internal.f_2 apiModule = (com.google.gson.internal.f_2) module;
        AccountApi accountApi = (AccountApi) upstream.get();
        apiModule.getClass();
        return new AccountApiClient(accountApi);
    }

    public final int caseIndex;
    public final Provider upstream;
    public final Object module;

}
