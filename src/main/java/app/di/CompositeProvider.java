/*
 * Builds objects that need two upstream dependencies, with caseIndex selecting the result. Index 0
 * assembles the app's Retrofit from a Gson instance and an OkHttpClient, index 1 creates the
 * suggestion store from an ApiHolder and the in-memory database, and any other index creates the
 * account repository. Both providers are queried on every get(), and a new object is returned each
 * time.
 */
package app.di;

import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase;

import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

import app.discovery.ApiHolder;
import app.discovery.SuggestionStoreImpl;
import app.errors.ResourceCallAdapterFactory;

import app.invitations.AccountRepositoryImpl;
import app.invitations.ApiClient;

import util.AppDataStore;
import javax.inject.Provider;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class CompositeProvider implements Provider {
    public CompositeProvider(Object module, Provider firstProvider, Provider secondProvider, int caseIndex) {
        this.caseIndex = caseIndex;
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {

        switch (caseIndex) {
            case 0:
                ServerUrlModule serverUrlModule = (ServerUrlModule) module;
                Gson gson = (Gson) firstProvider.get();
                OkHttpClient okHttpClient = (OkHttpClient) secondProvider.get();
                serverUrlModule.getClass();
                Retrofit.Builder builder = new Retrofit.Builder();
                // Both inputs are required: a null client throws NullPointerException here, and a
                // null gson throws at the check below before any other builder setup.
                OkHttpClient client = (OkHttpClient) Objects.requireNonNull(okHttpClient, "client == null");
                builder.client(client);
                if (gson == null) {
                    throw new NullPointerException("gson == null");
                } else {
                    GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
                    builder.addConverterFactory(gsonConverterFactory);
                    builder.baseUrl(serverUrlModule.baseUrl);
                    // The adapter factories are added straight to the builder's list, in order.
                    // Retrofit asks them in that order, so ResourceCallAdapterFactory gets the
                    // first chance to adapt each return type, and the RxJava2 factory, which
                    // subscribes calls on Schedulers.io(), handles the rest.
                    ResourceCallAdapterFactory resourceCallAdapterFactory = new ResourceCallAdapterFactory();
                    List callAdapterFactories = builder.callAdapterFactories();
                    callAdapterFactories.add(resourceCallAdapterFactory);
                    callAdapterFactories.add(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));
                    return builder.build();
                }
            case 1:
                ApiHolder apiHolder = (ApiHolder) firstProvider.get();
                TallatiaInMemoryDataBase database = (TallatiaInMemoryDataBase) secondProvider.get();
                module.getClass();
                // The image-info DAO and the folder repository are both taken from the same
                // in-memory database instance.
                return new SuggestionStoreImpl(apiHolder, database.getImageInfoDao(), database.getFolderRepository());

        }

        ApiClient accountApi = (ApiClient) firstProvider.get();
        AppDataStore appSettings = (AppDataStore) secondProvider.get();
        module.getClass();

        return new AccountRepositoryImpl(accountApi, appSettings);
    }

    public final int caseIndex;
    public final Object module;
    public final Provider firstProvider;
    public final Provider secondProvider;
}
