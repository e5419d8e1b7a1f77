package app.di;

import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase;

import app.roll.RollApiClient;
import app.roll.RollRepository;

import analytics.AnalyticsTracker;
import analytics2.AppsFlyerTracker;
import analytics2.FacebookTracker;

import media.MediaApiClient;

import modules.AppModule;

/**
 * Builds a RollRepository from its injected clients, in-memory DAOs and trackers.
 */
public final class ItemStoreProvider implements f10.a_2 {
    public ItemStoreProvider(AppModule module, f10.a_2<RollApiClient> eventProvider, f10.a_2<MediaApiClient> settingsProvider, f10.a_2<TallatiaInMemoryDataBase> inMemoryDbProvider, f10.a_2<AnalyticsTracker> accountProvider, f10.a_2<FacebookTracker> tokenProvider, f10.a_2<AppsFlyerTracker> credentialProvider) {
        this.module = module;
        this.eventProvider = eventProvider;
        this.settingsProvider = settingsProvider;
        this.inMemoryDbProvider = inMemoryDbProvider;
        this.accountProvider = accountProvider;
        this.tokenProvider = tokenProvider;
        this.credentialProvider = credentialProvider;
    }

    /**
     * Each call resolves every provider and returns a new RollRepository. The DAOs come from the
     * in-memory database, so roll and image data here do not persist.
     */
    @Override
    public final Object get() {
        RollApiClient rollApiClient = (RollApiClient) this.eventProvider.get();
        MediaApiClient mediaApiClient = (MediaApiClient) this.settingsProvider.get();
        TallatiaInMemoryDataBase inMemoryDatabase = (TallatiaInMemoryDataBase) this.inMemoryDbProvider.get();
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.accountProvider.get();
        FacebookTracker facebookTracker = (FacebookTracker) this.tokenProvider.get();
        AppsFlyerTracker appsFlyerTracker = (AppsFlyerTracker) this.credentialProvider.get();
        this.module.getClass();
        return new RollRepository(rollApiClient, mediaApiClient, inMemoryDatabase.imageInfoDao(), inMemoryDatabase.rollDao(), analyticsTracker, facebookTracker, appsFlyerTracker);
    }

    public final AppModule module;
    public final f10.a_2<RollApiClient> eventProvider;
    public final f10.a_2<MediaApiClient> settingsProvider;
    public final f10.a_2<TallatiaInMemoryDataBase> inMemoryDbProvider;
    public final f10.a_2<AnalyticsTracker> accountProvider;
    public final f10.a_2<FacebookTracker> tokenProvider;
    public final f10.a_2<AppsFlyerTracker> credentialProvider;
}
