/*
 * Loads a public profile by handle and only then shows it: the request runs on an I/O thread, and
 * on the main thread success fills the item, reveals the view, notifies the listener and starts
 * auto-dismiss, while failure dismisses the popup.
 */
package app.comments.listeners

import android.view.View
import com.tallatia.tallatia.Tallatia
import api.errors.ErrorResponse
import app.callbacks3.SettingsStore
import com.tallatia.tallatia.mystuff.data.UserProfile
import app.di.AppComponent
import app.errors.ErrorCallback
import mention.popup.MentionEditText
import util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class UserLookupPopup constructor(
    contentView: View, handle: String, listener: UserPickListener?, hidden: Boolean, canNotify: Boolean,
    isOutsideOrganization: Boolean
) : AvatarPopupWindow(contentView) {
    private lateinit var userRepository: SettingsStore

    /**
     * Short form: the warning is hidden and notify is off.
     */
    constructor(view: View, handle: String, listener: UserPickListener?, isOutsideOrganization: Boolean) : this(
        view, handle, listener, true, false,
        isOutsideOrganization
    ) {
    }

    init {
        isFocusable = false
        // Stays hidden until the profile has been loaded
        contentView.visibility = View.GONE
        val context = contentView.context
        userRepository =
            (context.applicationContext as Tallatia).getComponent().settingsStoreProvider.get()

        // Every @ is stripped, so "@ann" is requested as "ann"; the device language goes along,
        // and the subscription is held so dismiss cancels it.
        disposables.add(
            (context.applicationContext as Tallatia).getComponent().appComponent.restClientProvider.get().create(app.callbacks3.UserApi::class.java)
                .getPublicProfile(handle.replace("@", ""), AppUtils.generateUniqueFileName(), "Get Public Profile", java.util.Locale.getDefault().language)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ErrorCallback<com.tallatia.tallatia.app.data.models.PublicProfile?>() {
                    override fun onSuccess(publicProfile: com.tallatia.tallatia.app.data.models.PublicProfile) {
                        // Outside organization wins over hidden and canNotify.
                        if (isOutsideOrganization) {
                            binding?.item = OutsideOrganizationPopup(contentView.context, publicProfile)
                        } else binding?.item =
                            NotFolderMemberPopup(contentView.context, publicProfile, hidden, canNotify)
                        contentView.visibility = View.VISIBLE
                        listener?.onUserPicked(publicProfile)
                        // Started only now, so the popup stays up the full delay after it becomes
                        // visible.
                        scheduleAutoDismiss()
                    }

                    override fun onError(error: ErrorResponse) {
                        // Dismissing also disposes the set, so no later timer can fire.
                        dismiss()
                    }

                    override fun onComplete() {}
                })
        )
    }
}
