/*
 * A thin layer over RollApi: most methods forward their arguments unchanged, while syncToRoll and
 * createRoll turn separate arguments into the map bodies those endpoints expect. Each method takes
 * the op-name from its caller and passes it on as a header.
 */
package app.roll

import com.tallatia.tallatia.app.data.models.ConfirmationGate
import com.tallatia.tallatia.app.data.models.WrapAvailability
import com.tallatia.tallatia.app.data.models.WrapList
import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Single

/**
 * The roll calls of [RollRepository] on top of [RollApi]: builds the request bodies of the sync
 * and create calls from their arguments.
 */
class RollApiClient(val api: RollApi) {

  /**
   * These forwarding calls add nothing, so their behaviour is wholly that of the matching RollApi
   * declarations.
   */
  fun getReactions(wrapToken: String, opId: String, opName: String): Single<Result> =
    api.getReactions(wrapToken, opId, opName)

  fun addReaction(reactionType: String, wrapToken: String, opId: String, opName: String): Single<Result> =
    api.addReaction(reactionType, wrapToken, opId, opName)

  fun deleteReaction(reactionType: String, wrapToken: String, opId: String, opName: String): Single<Result> =
    api.deleteReaction(reactionType, wrapToken, opId, opName)

  suspend fun retrieveWraps(sessionToken: String, folderToken: String, opName: String, locale: String): Result =
    api.retrieveWraps(sessionToken, folderToken, opName, locale)

  suspend fun getWraps(folderToken: String, opId: String, opName: String, locale: String): WrapList =
    api.getWraps(folderToken, opId, opName, locale)

  /**
   * For example, entityTokens [a, b], sync false and an empty confirmationKey send {entity_tokens:
   * [a, b], sync: false}; a non-empty key adds one more entry.
   */
  fun syncToRoll(rollId: String, entityTokens: List<String>, sync: Boolean, confirmationKey: String,
                 confirmationValue: String, opId: String, opName: String): Single<ConfirmationGate> {
    val body = HashMap<String, Any>()
    body["entity_tokens"] = entityTokens
    body["sync"] = sync
    // The confirmation pair is sent under its own key, e.g. {"remove_from_other_rolls": "true"}.
    if (confirmationKey.isNotEmpty()) {
      body[confirmationKey] = confirmationValue
    }
    return api.syncToRoll(rollId, body, opId, opName)
  }

  fun getRollsToSync(entityTokens: List<String>, opId: String, opName: String): Single<WrapAvailability> =
    api.getRollsToSync(entityTokens, opId, opName)

  fun editRoll(rollToken: String, name: String, imageUrl: String, imageToken: String,
               opId: String, opName: String): Single<Result> =
    api.editRoll(rollToken, name, imageUrl, imageToken, opId, opName)

  fun deleteRoll(rollToken: String, opId: String, opName: String): Single<Result> =
    api.deleteRoll(rollToken, opId, opName)

  /**
   * A null private leaves the key out of the body altogether instead of sending a null value; true
   * or false is sent as given.
   */
  fun createRoll(folderToken: String, folderTokens: List<String>, itemTokens: List<String>,
                 private: Boolean?, opId: String, opName: String): Single<Result> {
    val body = HashMap<String, Any>()
    body["folder_tokens"] = folderTokens
    body["item_tokens"] = itemTokens
    if (private != null) {
      body["private"] = private
    }
    return api.createRoll(folderToken, body, opId, opName)
  }

  /**
   * This is the only method not named after its RollApi call; it performs getRoll.
   */
  fun rollRequest(rollToken: String, opId: String, opName: String): Single<Result> =
    api.getRoll(rollToken, opId, opName)
}
