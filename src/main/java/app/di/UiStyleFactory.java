/*
 * Reads the saved theme and look-and-feel strings from the app's preference store and packs them
 * into a new UiStyle on each get.
 */
package app.di;

import com.tallatia.tallatia.app.data.models.UiStyle;

import javax.inject.Provider;

import provision.StorageModule;
import util.AppDataStore;

/**
 * Provider of the user's theme and look and feel, read from the stored settings.
 */
public final class UiStyleFactory implements Provider<UiStyle> {
  public final StorageModule module;

  public final Provider preferencesProvider;

  public final Provider contextProvider;

  public UiStyleFactory(StorageModule module, Provider preferencesProvider, Provider contextProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UiStyle get() {
    final AppDataStore preferences = (AppDataStore) preferencesProvider.get();
    // The store is read at every get, so a changed setting shows up on the next request;
    // "sync_system" and "more_colorful" are the values passed as defaults for the theme and the
    // look and feel.
    return new UiStyle(preferences.getString("current_selected_theme", "sync_system"),
        preferences.getString("current_selected_look_and_feel", "more_colorful"));
  }
}
