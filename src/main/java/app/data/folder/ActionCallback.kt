/*
 * Keeps one callback object that plays several roles: an RxJava mapping function, an RxJava action
 * and an ExoPlayer listener event, plus a stream copier. The constructor's target and argument
 * carry each role's inputs, and type picks the branch inside apply and invoke. Run and write
 * ignore type. Apply either passes the upstream value on after a local side effect (types 0 and 2)
 * or switches to a new request Observable (types 3 and 4). Any other value, including the types 8
 * to 11 that invoke uses, reaches the image-saving branch.
 */
package app.data.folder

import android.graphics.Bitmap
import android.provider.MediaStore
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import com.tallatia.tallatia.app.presentation.base.BasePresenter
import com.tallatia.tallatia.app.presentation.features.alerts.presenters.MandatoryAlertPresenter
import com.tallatia.tallatia.app.presentation.features.dialogs.presenters.SuggestionDismissPresenter
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.invitationlink.InvitationLinkPresenter
import com.tallatia.tallatia.mystuff.data.ApiResponse
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.facebook.imagepipeline.image.EncodedImage
import androidx.fragment.app.Fragment
import app.device.DeviceRegistrationRepositoryImpl
import com.facebook.common.memory.PooledByteStreams
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import app.invitationlink.InvitationLinkView
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import logging.ErrorLogger
import org.json.JSONArray
import util.AppUtils
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Function

// One callback class shared by several actions; type selects which one runs.
class ActionCallback(
    val target: Any?,
    val type: Int,
    val argument: Any?,
) : Function<Any, Observable<*>>, Action, ListenerSet.Event<Any> {

    /**
     * Needs target to be an EncodedImage and argument a PooledByteStreams. The image's bytes are
     * copied unchanged into os, and this method itself closes neither stream.
     */
    @Throws(IOException::class)
    fun write(os: OutputStream) {
        val encodedImage = target as EncodedImage?
        val writer = argument as PooledByteStreams
        // A null target fails at the !! with a NullPointerException. An image without an input
        // stream fails checkNotNull with an IllegalStateException.
        val inputStream = checkNotNull(encodedImage!!.inputStream)
        writer.copy(inputStream, os)
    }

    /**
     * For each type, target and argument must have the classes cast below, or a ClassCastException
     * is thrown. Type 0 writes a fetched item's details to the local item store.
     */
    override fun apply(value: Any): Observable<*> {
        when (type) {
            0 -> {
                val repository = target as FolderRepositoryImpl
                val itemToken = argument as String
                val item = value as MyStuffItem
                // The server has already answered with the item; its edited details (title,
                // description, image, source) are written to the local item store.
                val title = item.displayTitle
                val description = item.descriptionOrEmpty
                val imageInfoToken = item.imageInfo?.token
                val properties = item.source
                val itemCache = repository.gateway
                // The row is chosen by the token passed in as argument, not by a token read from
                // the item. The image token is null when the item has no imageInfo.
                itemCache.itemDao.updateDetails(itemToken, title, description, imageInfoToken, properties)
                return Observable.just(item)
            }
            1 -> {
                val remoteSource = target
                val list = argument as List<*>
                val batch = value
                return Observable.just(ApiResponse(true))
            }
            2 -> {
                val session = target as DeviceRegistrationRepositoryImpl
                val userToken = argument as String
                val response = value as ApiResponse
                val editor = session.preferenceListener
                editor.putString("key_pref_user_token", userToken)
                // Saving the token is only a side effect, and the response is emitted unchanged.
                editor.apply()
                return Observable.just(response)
            }
            3 -> {
                val presenter = target as MandatoryAlertPresenter
                val alertId = argument as String
                // A new op id is generated for each emission, so every version check sends its own
                // id.
                val userToken = AppUtils.generateRandomOpId()
                return presenter.repository.checkAppVersion(userToken, alertId)
            }
            4 -> {
                val presenter = target as SuggestionDismissPresenter
                val domain = argument as String
                val response = value as PreferencesResponse
                val preference = AppUtils.findPreference("suggestions_blocked_domains", response.preferences)
                // Starts empty, so if the preference is missing, is null or is not a list, only
                // the new domain gets posted.
                var list = ArrayList<Any?>()
                if (preference != null && preference.value != null && preference.value is ArrayList<*>) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        list = preference.value as ArrayList<Any?>
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                    }
                }
                // Example: stored ["a.com"] with domain "b.com" posts ["a.com","b.com"]. If the
                // domain is already stored, the unchanged list is posted again.
                if (!list.contains(domain)) {
                    list.add(domain)
                }
                val array = JSONArray()
                for (blockedDomain in list) {
                    // Every stored entry must be a String, or this cast throws.
                    array.put(blockedDomain as String)
                }
                return presenter.preferencesApi.postFormData(AppUtils.generateRandomOpId(), "Update Preferences", "suggestions_blocked_domains", array)
            }
            else -> {
                val fragment = target as Fragment
                val image = argument as String?
                val bitmap = value as Bitmap
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                // Throws if the fragment is no longer attached, because getContext() then returns
                // null. The argument is used as the image title, and insertImage yields the new
                // image's URL as a string, or null if the insert fails.
                val mediaStoreUrl = MediaStore.Images.Media.insertImage(fragment.getContext()!!.contentResolver, bitmap, image, null)
                return Observable.just(mediaStoreUrl)
            }
        }
    }

    override fun invoke(listener: Any) {
        when (type) {
            // Type 8 passes the player and its event set to the listener's onEvents.
            8 -> {
                val player = target as Player
                val event = argument as Player.Events
                (listener as Player.Listener).onEvents(player, event)
            }
            9 -> {
                listener as AnalyticsListener
            }
            10 -> {
                listener as AnalyticsListener
            }
            11 -> {
                listener as AnalyticsListener
            }
            else -> {
                listener as AnalyticsListener
            }
        }
    }

    override fun run() {
        val presenter = target as InvitationLinkPresenter
        val event = argument as ItemGroup
        // Only the group with this exact identifier shows the callout. Any other group does
        // nothing.
        if (event.identifier.equals("invite_permissions_r25")) {
            (presenter.view as InvitationLinkView).showCallOut(event)
        }
    }
}
