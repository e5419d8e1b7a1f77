/*
 * Implements FileStore by forwarding most remote calls to RollApiClient, each tagged with a fixed
 * operation label such as "Get Reactions", and by joining locally stored rolls with their image
 * info. editRoll and createRoll chain a follow-up step onto the first Single: an image upload
 * feeds EditRollMapper, and a created roll feeds RollCreatedHandler, which receives this
 * repository. Stored rolls refer to image info through imageInfoToken. insertRolls writes that
 * token, and getAuthoredRolls and getRollsInFolder read it to fill imageInfo back in.
 */
package app.roll

import analytics.AnalyticsTracker
import android.net.Uri
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.data.models.WrapList
import com.tallatia.tallatia.mystuff.data.Result
import app.data.dao.ItemDao2
import app.data.dao.MemberDao3
import media.MediaApiClient
import io.reactivex.Single
import tracking.AppsFlyerTracker
import tracking.FacebookTracker
import java.util.Locale

class RollRepository(
  val apiClient: RollApiClient,
  val mediaApiClient: MediaApiClient,
  val imageInfoDao: ItemDao2,
  val dao: MemberDao3,
  val firebaseTracker: AnalyticsTracker,
  val facebookTracker: FacebookTracker,
  val appsFlyerTracker: AppsFlyerTracker
) : FileStore {

  override fun getReactions(wrapToken: String, opId: String): Single<*> {
    return apiClient.getReactions(wrapToken, opId, "Get Reactions")
  }

  override fun addReaction(reactionType: String, wrapToken: String, opId: String): Single<*> {
    return apiClient.addReaction(reactionType, wrapToken, opId, "Add Reaction")
  }

  override fun deleteReaction(reactionType: String, wrapToken: String, opId: String): Single<*> {
    return apiClient.deleteReaction(reactionType, wrapToken, opId, "Delete Reaction")
  }

  override suspend fun retrieveWraps(sessionToken: String, folderToken: String): Result {
    // The device's current language code, for example "en" under an English locale, is sent with
    // the request.
    return apiClient.retrieveWraps(sessionToken, folderToken, "Retrieve Wraps", Locale.getDefault().language)
  }

  override suspend fun getWraps(folderToken: String, opId: String): WrapList =
    apiClient.getWraps(folderToken, opId, "Retrieve Wraps", Locale.getDefault().language)

  override fun syncToRoll(rollId: String, entityTokens: ArrayList<String>,
                          sync: Boolean, confirmationKey: String, confirmationValue: String, opId: String): Single<*> {
    return apiClient.syncToRoll(rollId, entityTokens, sync, confirmationKey, confirmationValue, opId, "Sync to Roll")
  }

  override fun getRollsToSync(opId: String, entityTokens: ArrayList<String>): Single<*> {
    return apiClient.getRollsToSync(entityTokens, opId, "Get Rolls to Sync")
  }

  override fun editRoll(width: Int, height: Int, image: Uri?, rollToken: String,
                        name: String, imageUrl: String, opId: String): Single<out Result> {
    // When a new image is given, it is uploaded first. singleOrError turns the upload into one
    // value, and fails if the upload yields no item.
    return if (image != null) {
      mediaApiClient.addImageAsync(image, width, height, rollToken,
        opId, "Edit Roll").singleOrError()
        .flatMap(EditRollMapper(this, rollToken, name,
          imageUrl, opId
        ))
    } else {
      // Without a new image, the roll keeps the passed imageUrl, and an empty string goes in the
      // fourth argument.
      apiClient.editRoll(rollToken, name, imageUrl, "", opId, "Edit Roll")
    }
  }

  override fun deleteRoll2(rollToken: String, opId: String): Single<out Any> {
    return apiClient.deleteRoll(rollToken, opId, "Delete Wraps")
  }

  override fun insertRolls(rollList: ArrayList<Wrap>): LongArray {
    // Stores each roll's image info and keeps its token on the roll before saving the rolls
    for (roll in rollList) {
      val data = roll.imageInfo
      imageInfoDao.ensureFileName(data)

      // The roll's token is overwritten only when both imageInfo and its token are non-null, so an
      // earlier imageInfoToken survives otherwise.
      val imageInfo = roll.imageInfo
      if (imageInfo != null) {
        val imageToken = imageInfo.token
        if (imageToken != null) {
          roll.imageInfoToken = imageToken
        }
      }
    }
    // The LongArray from insertMembers is returned unchanged.
    return dao.insertMembers(rollList)
  }

  override fun createRoll(folderToken: String, folderTokens: MutableList<String>,
                          itemTokens: MutableList<String>, private: Boolean?, opId: String): Single<out Result> {

    return apiClient.createRoll(folderToken, folderTokens, itemTokens, private, opId, "Create a wrap")
      .flatMap(RollCreatedHandler(this))
  }

  override fun getAuthoredRolls(sessionTokenForDetailView: String): List<Wrap> {
    val rolls = dao.findByToken(sessionTokenForDetailView)

    for (roll in rolls) {
      // Only null is skipped here, so an empty token is still looked up, through
      // findItemByImageToken.
      if (roll.imageInfoToken != null) {
        roll.imageInfo = imageInfoDao.findItemByImageToken(roll.imageInfoToken)
      }
    }
    return rolls
  }

  override fun getRollCount(): Int {
    return dao.countMembers()
  }

  override fun getRoll(rollToken: String, opId: String, opName: String): Single<out Result> {

    return apiClient.rollRequest(rollToken, opId, opName)
  }

  override fun getRollsInFolder(folderToken: String): List<Wrap> {
    val rollsInBucket = dao.findByTokens(folderToken)

    // A null or empty result is returned as it is, without lookups.
    if (rollsInBucket != null && !rollsInBucket.isEmpty()) {
      for (roll in rollsInBucket) {

        // Unlike getAuthoredRolls, empty tokens are skipped, and the lookup uses findItemByToken.
        if (roll.imageInfoToken != null && roll.imageInfoToken.length != 0) {
          roll.imageInfo = imageInfoDao.findItemByToken(roll.imageInfoToken)
        }
      }
    }

    return rollsInBucket
  }
}
