/*
 * Builds, by the id set at construction, either an app preferences holder from a context and
 * biometric lock preferences (id 0) or a folder database client (any other id). Both branches take
 * a context from the first provider; only the type expected from the second provider changes with
 * the id.
 */
package app.di;

import android.content.Context;

import com.tallatia.tallatia.app.data.db.TallatiaDatabase;

import app.di.NetworkModule;
import wiring.ServiceModule;
import app.data.folder.FolderDbClient;
import app.prefs.AppPreferencesHolder;
import app.security.biometriclock.BiometricLockPreferences;
import javax.inject.Provider;

public final class ServiceFactory implements Provider {
  public final int id;

  public final Object module;

  public final Provider contextProvider;

  public final Provider helperProvider;

  public ServiceFactory(Object module, Provider contextProvider,
      Provider helperProvider, int id) {
    this.id = id;this.module = module;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public Object get() {switch (id) {
      case 0: {
        final ServiceModule tempModule = (ServiceModule) module;
        final Context context = (Context) contextProvider.get();
        final BiometricLockPreferences helper = (BiometricLockPreferences) helperProvider.get();
        return new AppPreferencesHolder(context, helper);
      }
      default: {
        final NetworkModule tempModule = (NetworkModule) module;
        final Context context = (Context) contextProvider.get();
        final TallatiaDatabase db = (TallatiaDatabase) helperProvider.get();
        // Four DAOs are pulled from the same database in the order folder, item, image info,
        // offline folder settings, and this order must match the FolderDbClient constructor.
        return new FolderDbClient(context, db.folderDao(), db.itemDao(), db.imageInfoDao(), db.offlineFolderSettingsDao());
      }
    }
  }
}
