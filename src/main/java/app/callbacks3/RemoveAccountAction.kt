/*
 * Turns a UuidHolder into the server call that removes the account, tagging the request with a
 * fixed operation name, the given handle as operation id, and the device language.
 */
package app.callbacks3

import com.tallatia.tallatia.app.data.models.UuidHolder
import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Single
import java.util.Locale

class RemoveAccountAction(
    val repository: UserApiClient,
    val handle: String
) : (UuidHolder) -> Single<Result?> {
    val operationName = "Remove Account"
    override fun invoke(prepareRemove: UuidHolder): Single<Result?> {
        return repository.apiClient.removeUser(
            prepareRemove.uuid,
            operationName = operationName,
            operationId = handle,
            locale = Locale.getDefault().language
        )
    }
}
