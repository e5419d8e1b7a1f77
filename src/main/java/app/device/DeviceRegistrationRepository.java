package app.device;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.ApiResponse;

import k00.g_2;

/**
 * Device push-token registration.
 */
public interface DeviceRegistrationRepository {
    @NonNull
    g_2<ApiResponse> registerDevice(@NonNull String opId, @NonNull String opName, @NonNull String token, @NonNull String obsoleteUserToken, @NonNull String obsoleteRegistrationToken);

    @NonNull
    g_2 registerFcmToken(@NonNull String token, @NonNull String opName, @NonNull String opId);
}
