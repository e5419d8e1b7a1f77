package app.di;

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Provider of the shared Gson instance (id 1) that the REST client serializes with.
 */
public final class GsonFactory implements Provider {
  public final int id;

  public final Object module;

  public GsonFactory(int id, Object module) {
    this.id = id;this.module = module;
  }

  @Override
  public Object get() {switch (id) {
      case 1: {
        final ServerUrlModule tempModule = (ServerUrlModule) module;
        return new Gson();
      }
      default:
        throw new AssertionError(id);
    }
  }
}
