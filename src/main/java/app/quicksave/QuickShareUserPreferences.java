package app.quicksave;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.PreferencesResponse;

import app.callbacks3.SettingsStore;
import app.models.User;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Once the user profile is fresh, the quick share screen goes on with the user's stored
 * preferences (the settings store keeps them with the profile).
 */
public final class QuickShareUserPreferences implements Function<User, ObservableSource<PreferencesResponse>> {

    private final SettingsStore settingsStore;

    public QuickShareUserPreferences(@NonNull SettingsStore settingsStore) {
        this.settingsStore = settingsStore;
    }

    @Override
    public ObservableSource<PreferencesResponse> apply(@NonNull User user) {
        return Observable.just(settingsStore.getPreferences());
    }
}
