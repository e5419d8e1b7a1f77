/*
 * Declares the roll operations that callers use without touching the HTTP layer. Network calls
 * come back as RxJava Singles, folder listings as suspend functions, and the cached-roll reads and
 * the insert as plain blocking returns. Callers pass only an op-id here; no op-name is taken.
 */
package app.roll

import android.net.Uri
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.data.models.WrapList
import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Single

/**
 * The rolls (wraps) repository: reactions, sync of items into rolls, roll create/edit/delete and
 * the locally cached rolls. Implemented by [RollRepository].
 */
interface FileStore {

    /**
     * The reaction calls return Single<*>, so callers must cast the emitted value themselves.
     */
    fun getReactions(wrapToken: String, opId: String): Single<*>

    fun addReaction(reactionType: String, wrapToken: String, opId: String): Single<*>

    fun deleteReaction(reactionType: String, wrapToken: String, opId: String): Single<*>

    suspend fun retrieveWraps(sessionToken: String, folderToken: String): Result

    /** The rolls (wraps) of a folder; a roll folder lists them. */
    suspend fun getWraps(folderToken: String, opId: String): WrapList

    fun syncToRoll(
        rollId: String, entityTokens: ArrayList<String>, sync: Boolean,
        confirmationKey: String, confirmationValue: String, opId: String
    ): Single<*>

    fun getRollsToSync(opId: String, entityTokens: ArrayList<String>): Single<*>

    /**
     * Takes the image with its width and height; EditRollMapper shows the later step that edits
     * the roll with the uploaded image's token.
     */
    fun editRoll(
        width: Int, height: Int, image: Uri?, rollToken: String,
        name: String, imageUrl: String, opId: String
    ): Single<out Result>

    fun deleteRoll2(rollToken: String, opId: String): Single<out Any>

    fun insertRolls(rollList: ArrayList<Wrap>): LongArray

    fun createRoll(
        folderToken: String, folderTokens: MutableList<String>,
        itemTokens: MutableList<String>, private: Boolean?, opId: String
    ): Single<out Result>

    fun getAuthoredRolls(sessionTokenForDetailView: String): List<Wrap>

    fun getRollCount(): Int

    fun getRoll(rollToken: String, opId: String, opName: String): Single<out Result>

    fun getRollsInFolder(folderToken: String): List<Wrap>
}
