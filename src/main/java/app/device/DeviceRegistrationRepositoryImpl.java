/*
 * Implements device registration by delegating to DeviceTokenRegistrar. registerDevice forwards
 * its arguments unchanged, while registerFcmToken fills in the previously stored tokens from
 * AppDataStore itself. The public fields must be set before either method is called.
 */
package app.device;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.ApiResponse;

import io.reactivex.Observable;

import app.data.folder.ActionCallback;

import util.AppDataStore;

public final class DeviceRegistrationRepositoryImpl implements DeviceRegistrationRepository {

    public DeviceTokenRegistrar tokenRegistrar;
    public AppDataStore preferences;
    public AppDataStore.PrefsEditor preferenceListener;

    @NonNull
    @Override
    public final Observable<ApiResponse> registerDevice(@NonNull String opId, @NonNull String opName, @NonNull String token, @NonNull String obsoleteUserToken, @NonNull String obsoleteRegistrationToken) {

        return this.tokenRegistrar.registerTokens(opId, opName, token, obsoleteUserToken, obsoleteRegistrationToken);
    }

    @NonNull
    @Override
    public final Observable registerFcmToken(@NonNull String token, @NonNull String opName, @NonNull String opId) {
        String userToken = this.preferences.getString("key_pref_user_token", "");
        String obsoleteRegistrationToken = this.preferences.getString("key_reg_token", "");
        // The request goes out with the fixed op-name "Register FCM Token"; the caller's opName is
        // handed to ActionCallback, which is used as the flatMap mapper with errors not delayed.
        return this.tokenRegistrar.registerTokens(opId, "Register FCM Token", token, userToken, obsoleteRegistrationToken).flatMap(new ActionCallback(this, 2, opName), false);
    }

}
