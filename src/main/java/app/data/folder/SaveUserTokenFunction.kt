package app.data.folder

import app.device.DeviceRegistrationRepositoryImpl
import com.tallatia.tallatia.mystuff.data.ApiResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * After the FCM token registration has answered, stores the given token under
 * "key_pref_user_token" and passes the response on.
 */
class SaveUserTokenFunction(
    private val repository: DeviceRegistrationRepositoryImpl,
    private val userToken: String
) : Function<Any, Observable<ApiResponse>> {
    override fun apply(value: Any): Observable<ApiResponse> {
        val response = value as ApiResponse
        val editor = repository.preferenceListener
        editor.putString("key_pref_user_token", userToken)
        editor.apply()
        return Observable.just(response)
    }
}
