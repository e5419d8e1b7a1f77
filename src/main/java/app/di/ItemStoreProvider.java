/*
 * Supplies a RollRepository for injection. Each get() pulls a roll API client, a media API client,
 * the in-memory database and three trackers from their providers, then constructs a new repository
 * from them. The database itself is not passed on; only its image-info and roll DAOs are. The
 * provider field names do not match what they yield, so the constructor's parameter order is what
 * maps each dependency.
 */
package app.di;

import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase;

import app.roll.RollApiClient;
import app.roll.RollRepository;

import analytics.AnalyticsTracker;
import tracking.AppsFlyerTracker;
import tracking.FacebookTracker;

import media.MediaApiClient;

import assembly.RepositoryModule;
import javax.inject.Provider;

public final class ItemStoreProvider implements Provider {
    /**
     * The argument order must match the types: eventProvider supplies RollApiClient,
     * settingsProvider MediaApiClient, accountProvider AnalyticsTracker, tokenProvider
     * FacebookTracker and credentialProvider AppsFlyerTracker.
     */
    public ItemStoreProvider(RepositoryModule module, Provider<RollApiClient> eventProvider, Provider<MediaApiClient> settingsProvider, Provider<TallatiaInMemoryDataBase> inMemoryDbProvider, Provider<AnalyticsTracker> accountProvider, Provider<FacebookTracker> tokenProvider, Provider<AppsFlyerTracker> credentialProvider) {
        this.module = module;
        this.eventProvider = eventProvider;
        this.settingsProvider = settingsProvider;
        this.inMemoryDbProvider = inMemoryDbProvider;
        this.accountProvider = accountProvider;
        this.tokenProvider = tokenProvider;
        this.credentialProvider = credentialProvider;
    }

    @Override
    public final Object get() {
        RollApiClient rollApiClient = (RollApiClient) this.eventProvider.get();
        MediaApiClient mediaApiClient = (MediaApiClient) this.settingsProvider.get();
        TallatiaInMemoryDataBase inMemoryDatabase = (TallatiaInMemoryDataBase) this.inMemoryDbProvider.get();
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.accountProvider.get();
        FacebookTracker facebookTracker = (FacebookTracker) this.tokenProvider.get();
        AppsFlyerTracker appsFlyerTracker = (AppsFlyerTracker) this.credentialProvider.get();
        // Only dereferences the module, so a null RepositoryModule throws before construction; all
        // six providers have already been called by this point.
        this.module.getClass();
        return new RollRepository(rollApiClient, mediaApiClient, inMemoryDatabase.getImageInfoDao(), inMemoryDatabase.getRollDao(), analyticsTracker, facebookTracker, appsFlyerTracker);
    }

    public final RepositoryModule module;
    public final Provider<RollApiClient> eventProvider;
    public final Provider<MediaApiClient> settingsProvider;
    public final Provider<TallatiaInMemoryDataBase> inMemoryDbProvider;
    public final Provider<AnalyticsTracker> accountProvider;
    public final Provider<FacebookTracker> tokenProvider;
    public final Provider<AppsFlyerTracker> credentialProvider;
}
