/*
 * Builds one of three objects from two providers, chosen by id in get: 0 gives a user profile
 * repository from the profile and media clients, 1 a URL link handler from a deep-link parser and
 * an analytics tracker, and 3 a trash data source from the trash API and the database. Each get
 * asks both providers again and builds a new instance.
 */
package app.di;

import com.tallatia.tallatia.app.data.db.TallatiaDatabase;

import analytics.AnalyticsTracker;
import app.links.UrlLinkHandler;
import app.trash.TrashApi;
import app.trash.TrashDataSource;
import deeplink.DeepLinkParser;
import javax.inject.Provider;

/**
 * Provider that builds one of several bindings from two dependencies, picked by the fixed id given
 * at construction.
 */
public final class RemoteConfigFactory implements Provider {
  public final int id;

  public final Object module;

  /**
   * In every case this supplies the second constructor argument and firstProvider the first, so
   * the two must be given in that order for the chosen id.
   */
  public final Provider firstProvider;

  public final Provider secondProvider;

  public RemoteConfigFactory(Object module, Provider firstProvider, Provider secondProvider, int id) {
    this.id = id;this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public Object get() {switch (id) {
      case 0: {
        final setup.ProviderBox tempModule = (setup.ProviderBox) module;
        final app.profile.ProfileApiClient apiClient = (app.profile.ProfileApiClient) firstProvider.get();
        final media.MediaApiClient mediaApiClient = (media.MediaApiClient) secondProvider.get();
        return new app.profile.UserProfileRepository(apiClient, mediaApiClient);
      }
      case 1: {
        final AppModule tempModule = (AppModule) module;
        final DeepLinkParser parser = (DeepLinkParser) firstProvider.get();
        final AnalyticsTracker analytics = (AnalyticsTracker) secondProvider.get();
        return new UrlLinkHandler(parser, analytics);
      }
      case 3: {
        final ActivityModule tempModule = (ActivityModule) module;
        final TrashApi api = (TrashApi) firstProvider.get();
        final TallatiaDatabase database = (TallatiaDatabase) secondProvider.get();
        return new TrashDataSource(api, database);
      }
      // Any id other than 0, 1 and 3 lands here, so an instance built with id 2 only fails when
      // get is first called, not when it is constructed.
      default:
        // id 2 (imports repository) builds a product not known yet.
        throw new AssertionError(id);
    }
  }
}
