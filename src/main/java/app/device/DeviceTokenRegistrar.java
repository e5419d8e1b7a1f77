/*
 * Builds the multipart body for device registration and sends it through DeviceRegistrationApi,
 * using the default locale's language code as the locale parameter. The new token is always
 * included, and the obsolete pair only under the check below.
 */
package app.device;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.ApiResponse;

import java.util.Locale;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

import util.AppUtils;

public final class DeviceTokenRegistrar {

    public DeviceRegistrationApi deviceApi;

    @NonNull
    public final Observable<ApiResponse> registerTokens(@NonNull String opId, @NonNull String opName, @NonNull String token, @NonNull String obsoleteUserToken, @NonNull String obsoleteRegistrationToken) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("token", token);
        // Example: with token "b", obsolete registration token "a" and user token "u", all three
        // parts are sent. With token "a", only the token part is sent, and the same happens if
        // AppUtils.isNotBlank rejects either obsolete value.
        if (AppUtils.isNotBlank(obsoleteUserToken) && AppUtils.isNotBlank(obsoleteRegistrationToken) && !token.equals(obsoleteRegistrationToken)) {
            builder.addFormDataPart("obsolete_user_token", obsoleteUserToken);
            builder.addFormDataPart("obsolete_registration_token", obsoleteRegistrationToken);
        }

        String locale = Locale.getDefault().getLanguage();
        MultipartBody body = builder.build();

        return this.deviceApi.registerDevice(opId, opName, locale, body);
    }

}
