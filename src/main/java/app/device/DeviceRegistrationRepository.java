/*
 * Contract for device registration: one method forwards tokens with operation headers chosen by
 * the caller, and the other registers an FCM token and returns an untyped Observable.
 */
package app.device;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.ApiResponse;

import io.reactivex.Observable;

public interface DeviceRegistrationRepository {
    @NonNull
    Observable<ApiResponse> registerDevice(@NonNull String opId, @NonNull String opName, @NonNull String token, @NonNull String obsoleteUserToken, @NonNull String obsoleteRegistrationToken);

    @NonNull
    Observable registerFcmToken(@NonNull String token, @NonNull String opName, @NonNull String opId);
}
