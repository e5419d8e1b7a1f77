/*
 * An ErrorCallback for FavoriteCandidate results whose completion, error and success handlers all
 * have empty bodies, so each outcome is ignored.
 */
package app.mystuff.folder2

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.data.models.FavoriteCandidate

class FavoriteCandidateCallback : ErrorCallback<FavoriteCandidate>() {
    override fun onComplete() {

    }

    override fun onError(error: ErrorResponse) {

    }

    override fun onSuccess(favoriteCandidate: FavoriteCandidate) {

    }

}
