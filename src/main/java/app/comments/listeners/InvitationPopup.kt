/*
 * Popup that checks whether a username exists and shows the outcome: the lookup runs on an I/O
 * thread, its result lands on the main thread in a lookup callback, and that callback sets the
 * text and starts auto-dismiss.
 */
package app.comments.listeners

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.tallatia.tallatia.Tallatia
import app.callbacks3.SettingsStore
import app.di.AppComponent
import app.databinding.SingleTextViewBinding
import mention.popup.SpanAction
import util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * JvmOverloads gives Java callers constructors for the omitted trailing parameters.
 */
internal class InvitationPopup @JvmOverloads
constructor(
    contentView: View,
    userName: String,
    listener: SpanAction? = null, width: Int = WRAP_CONTENT, height: Int = WRAP_CONTENT
) : BasePopupWindow(contentView, width, height, true) {
    private lateinit var userRepo: SettingsStore

    init {
        isOutsideTouchable = false
        isFocusable = false
        val context = contentView.context
        userRepo =
            (context.applicationContext as Tallatia).getComponent().settingsStoreProvider.get()
        val textView = SingleTextViewBinding.bind(contentView)
        // The handle is checked with a leading @, e.g. "ann" becomes "@ann", and the callback
        // reuses it in its message.
        val handle = "@$userName"
        disposables.add(
            userRepo.fetchFolderItems(handle, AppUtils.generateUniqueFileName(), "Create invitation")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                    UsernameLookupCallback(
                        this,
                        listener,
                        textView,
                        contentView,
                        handle
                    )
                )
        )
    }
}
