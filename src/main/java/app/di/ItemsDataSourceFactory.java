/*
 * Builds one of three objects from two upstream providers, chosen by id in get: 0 gives a profile
 * API client from the profile API and the database, 1 a media API client from a context and the
 * media API, and 2 a team repository from the team and media clients. Each call to get asks both
 * providers again and builds a new instance.
 */
package app.di;

import android.content.Context;

import com.tallatia.tallatia.app.data.db.TallatiaDatabase;

import app.profile.ProfileApi;
import app.profile.ProfileApiClient;
import app.teams.TeamApiClient;
import app.teams.TeamRepoImpl;
import javax.inject.Provider;
import media.MediaApi;
import media.MediaApiClient;

/**
 * Provider that builds one of several bindings from two dependencies, picked by the fixed id given
 * at construction.
 */
public final class ItemsDataSourceFactory implements Provider {
  public final int id;

  public final Object module;

  /**
   * Its value becomes the first constructor argument of the chosen case and secondProvider's the
   * second, so the pair must be wired in that order for the given id.
   */
  public final Provider firstProvider;

  public final Provider secondProvider;

  public ItemsDataSourceFactory(Object module, Provider firstProvider, Provider secondProvider, int id) {
    this.id = id;this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  /**
   * A provider that returns the wrong type fails with ClassCastException here, when get runs, not
   * at construction.
   */
  @Override
  public Object get() {switch (id) {
      case 0: {
        final setup.ProviderBox tempModule = (setup.ProviderBox) module;
        final ProfileApi api = (ProfileApi) firstProvider.get();
        final TallatiaDatabase database = (TallatiaDatabase) secondProvider.get();
        return new ProfileApiClient(api, database);
      }
      case 1: {
        final wiring.ServiceModule tempModule = (wiring.ServiceModule) module;
        final Context context = (Context) firstProvider.get();
        final MediaApi api = (MediaApi) secondProvider.get();
        return new MediaApiClient(context, api);
      }
      case 2: {
        final bindings.DataModule tempModule = (bindings.DataModule) module;
        final TeamApiClient apiClient = (TeamApiClient) firstProvider.get();
        final MediaApiClient mediaApiClient = (MediaApiClient) secondProvider.get();
        return new TeamRepoImpl(apiClient, mediaApiClient);
      }
      // Any id besides 0, 1 and 2 ends here, so a bad id surfaces only on the first get, as an
      // AssertionError carrying that id.
      default:
        throw new AssertionError(id);
    }
  }
}
