package app.device;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.ApiResponse;

import java.util.Locale;

import k00.g_2;

import l20.z_2;

import util.AppUtils;

/**
 * Builds the device registration request body and sends it through deviceApi.
 */
public final class DeviceTokenRegistrar {

    public DeviceRegistrationApi deviceApi;

    @NonNull
    public final g_2<ApiResponse> registerTokens(@NonNull String opId, @NonNull String opName, @NonNull String token, @NonNull String obsoleteUserToken, @NonNull String obsoleteRegistrationToken) {
        z_2.a_2 builder = new z_2.a_2();
        builder.a("token", token);
        // The obsolete pair is sent only when both are non-blank and the new token differs from
        // the old registration token. Re-registering the same token therefore sends only "token".
        if (AppUtils.isNotBlank(obsoleteUserToken) && AppUtils.isNotBlank(obsoleteRegistrationToken) && !token.equals(obsoleteRegistrationToken)) {
            builder.a("obsolete_user_token", obsoleteUserToken);
            builder.a("obsolete_registration_token", obsoleteRegistrationToken);
        }

        String locale = Locale.getDefault().getLanguage();
        z_2 body = builder.c();

        return this.deviceApi.registerDevice(opId, opName, locale, body);
    }

}
