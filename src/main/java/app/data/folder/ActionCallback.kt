package app.data.folder

import android.graphics.Bitmap
import android.provider.MediaStore
import com.tallatia.tallatia.app.data.models.InvitationLinkEvent
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import com.tallatia.tallatia.app.data.models.SavedImage
import com.tallatia.tallatia.app.presentation.base.BasePresenter
import com.tallatia.tallatia.app.presentation.features.alerts.presenters.MandatoryAlertPresenter
import com.tallatia.tallatia.app.presentation.features.dialogs.presenters.SuggestionDismissPresenter
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.invitationlink.InvitationLinkPresenter
import com.tallatia.tallatia.mystuff.data.ApiResponse
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.facebook.imagepipeline.image.EncodedImage
import gallery.SaveImageFragment
import images.EncodedImageWriter
import app.invitationlink.InvitationLinkView
import java.io.ByteArrayOutputStream
import java.io.IOException
import logging.ErrorLogger
import org.json.JSONArray
import remote.RemoteSource
import session.UserSession
import streams.PooledOutputStream
import util.AppUtils
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Function

// One callback class shared by several actions; type selects which one runs.
class ActionCallback(
    val target: Any?,
    val type: Int,
    val argument: Any?,
) : Function<Any, Any>, Action, ht.o_2.a_2<Any> {

    /**
     * Copies the encoded image's bytes into os. target must be a non-null EncodedImage and
     * argument an EncodedImageWriter, or the casts fail.
     */
    @Throws(IOException::class)
    fun write(os: PooledOutputStream) {
        val encodedImage = target as EncodedImage?
        val writer = argument as EncodedImageWriter
        val inputStream = checkNotNull(encodedImage!!.inputStream)
        writer.byteStreams.copy(inputStream, os)
    }

    /**
     * For each type, target and argument must have the classes cast below, or a ClassCastException
     * is thrown. Type 0 updates an item both remotely and in the cache.
     */
    override fun apply(value: Any): Any {
        when (type) {
            0 -> {
                val repository = target as FolderRepositoryImpl
                val itemToken = argument as String
                val item = value as MyStuffItem
                // Sends the remote update before the cached copy is changed, using the same four
                // fields.
                repository.itemService.updateItem(itemToken, item.title, item.description, item.imageInfo.token, item.properties)
                val title = item.title
                val description = item.description
                val imageInfoToken = item.imageInfo.token
                val properties = item.properties
                val itemCache = repository.itemCache
                itemCache.dao.updateItem(itemToken, title, description, imageInfoToken, properties)
                return Observable.just(item)
            }
            1 -> {
                val remoteSource = target as RemoteSource
                val list = argument as List<*>
                val batch = value as `in`.k_2
                com.google.gson.internal.g_2.c(remoteSource.client, batch, list)
                return Observable.just(ApiResponse(true))
            }
            2 -> {
                val session = target as UserSession
                val userToken = argument as String
                val response = value as ApiResponse
                val editor = session.editor
                // Saves the user token only after a response has arrived.
                editor.putString("key_pref_user_token", userToken)
                editor.apply()
                return Observable.just(response)
            }
            3 -> {
                val presenter = target as MandatoryAlertPresenter
                val alertId = argument as String
                val userToken = AppUtils.generateRandomOpId()
                return presenter.alertRepository.updateAlert(userToken, alertId)
            }
            4 -> {
                val presenter: BasePresenter = target as SuggestionDismissPresenter
                val domain = argument as String
                val response = value as PreferencesResponse
                val preference = AppUtils.findPreference("suggestions_blocked_domains", response.preferences)
                var list = ArrayList<Any?>()
                // If the preference is missing or not an ArrayList, the list starts empty, so the
                // request sends only this domain.
                if (preference != null && preference.value != null && preference.value is ArrayList<*>) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        list = preference.value as ArrayList<Any?>
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                    }
                }
                // Adding the domain only when absent keeps the list free of duplicates, so
                // dismissing the same domain twice changes nothing.
                if (!list.contains(domain)) {
                    list.add(domain)
                }
                val array = JSONArray()
                for (blockedDomain in list) {
                    // Throws if any stored entry is not a String.
                    array.put(blockedDomain as String)
                }
                return presenter.apiRepository.updatePreferences(AppUtils.generateRandomOpId(), "Update Preferences", "suggestions_blocked_domains", array)
            }
            else -> {
                val fragment: androidx.fragment.app.r_2 = target as SaveImageFragment
                val image = argument as SavedImage
                val bitmap = value as Bitmap
                val stream = ByteArrayOutputStream()
                // The JPEG output goes into a stream that nothing reads afterward. insertImage
                // stores the bitmap itself.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                // insertImage can return null, which is stored in mediaStoreUrl unchanged.
                image.mediaStoreUrl = MediaStore.Images.Media.insertImage(fragment.getContext()!!.contentResolver, bitmap, image.title, null)
                return Observable.just(image)
            }
        }
    }

    /**
     * Only type 8 calls the listener. Every other type just casts it and fails if the cast does
     * not hold.
     */
    override fun invoke(listener: Any) {
        when (type) {
            8 -> {
                val player = target as sr.f1_2
                val event = argument as et.m_2
                (listener as sr.h1_2.c_2).w1(player.h, event)
            }
            9 -> {
                listener as tr.b_2
            }
            10 -> {
                listener as tr.b_2
            }
            11 -> {
                listener as tr.b_2
            }
            else -> {
                listener as tr.b_2
            }
        }
    }

    override fun run() {
        val presenter: BasePresenter = target as InvitationLinkPresenter
        val event = argument as InvitationLinkEvent
        // The view is shown the dialog only for this exact event type; any other event is ignored.
        if (event.type.equals("invite_permissions_r25")) {
            (presenter.view as InvitationLinkView).showInvitePermissions(event)
        }
    }
}
