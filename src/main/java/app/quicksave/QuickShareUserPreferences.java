package app.quicksave;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.PreferencesResponse;

import app.callbacks3.SettingsStore;
import app.models.User;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import util.AppUtils;

/**
 * Once the user profile is fresh, the quick share screen goes on with the user's preferences,
 * fetched by the settings store, which keeps them.
 */
public final class QuickShareUserPreferences implements Function<User, ObservableSource<PreferencesResponse>> {

    private final SettingsStore settingsStore;

    public QuickShareUserPreferences(@NonNull SettingsStore settingsStore) {
        this.settingsStore = settingsStore;
    }

    @Override
    public ObservableSource<PreferencesResponse> apply(@NonNull User user) {
        // Fetched from the server (and stored) rather than read: a signed-in start stores none.
        return (ObservableSource<PreferencesResponse>) settingsStore.sendRequest(AppUtils.generateUniqueFileName(), "Get user preferences");
    }
}
