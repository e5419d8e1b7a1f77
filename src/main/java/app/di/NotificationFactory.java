/*
 * Builds, by the id chosen at construction, either an app shortcut manager (id 0) or a call-out
 * selector (any other id). Each branch casts the four positional providers to its own types and
 * passes the results straight to the constructor in provider order, so the provider field names
 * fit only the first branch.
 */
package app.di;

import android.content.Context;
import android.content.pm.ShortcutManager;

import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.UiStyle;

import bindings.DataModule;
import wiring.ServiceModule;
import app.callouts.CallOutSelector;
import app.shortcut.decor.ShortcutLabelProvider;
import app.shortcuts.AppShortcutManager;
import app.callbacks3.SettingsStore;
import javax.inject.Provider;

public final class NotificationFactory implements Provider {
  public final int id;

  public final Object module;

  public final Provider contextProvider;

  public final Provider managerProvider;

  public final Provider presenterProvider;

  public final Provider settingsProvider;

  public NotificationFactory(Object module, Provider contextProvider,
      Provider managerProvider, Provider presenterProvider,
      Provider settingsProvider, int id) {
    this.id = id;this.module = module;
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.presenterProvider = presenterProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Each call resolves all four providers again and returns a newly constructed object; nothing is
   * cached here.
   */
  @Override
  public Object get() {switch (id) {
      case 0: {
        // This cast throws ClassCastException when id 0 is paired with a module of another type,
        // before any provider is touched.
        final ServiceModule tempModule = (ServiceModule) module;
        final Context context = (Context) contextProvider.get();
        final ShortcutManager manager = (ShortcutManager) managerProvider.get();
        final SettingsStore presenter = (SettingsStore) presenterProvider.get();
        final ShortcutLabelProvider settings = (ShortcutLabelProvider) settingsProvider.get();
        return new AppShortcutManager(context, manager, presenter, settings);
      }
      // Reached for every id except 0; here contextProvider must yield an ItemList, not a Context.
      default: {
        final DataModule tempModule = (DataModule) module;
        final ItemList callBack = (ItemList) contextProvider.get();
        final SpecialFoldersInfo context = (SpecialFoldersInfo) managerProvider.get();
        final OrganizationAccessChecker analytics = (OrganizationAccessChecker) presenterProvider.get();
        final UiStyle preference = (UiStyle) settingsProvider.get();
        return new CallOutSelector(callBack, context, analytics, preference);
      }
    }
  }
}
