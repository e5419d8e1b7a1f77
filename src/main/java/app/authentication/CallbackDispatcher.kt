package app.authentication

import android.util.Log
import gallenex.GalleNexFragment
import callbacks.SaveOperation
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.AuthCredentials
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.presentation.features.notifications.ui.NotificationsScreenFragment
import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderItemMapper
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment
import events.EventHandler
import groupfolder.GroupFolderMembersDialogFragment
import login.FacebookSignInResult
import login.SessionTracker
import mediaviewer.MediaViewerActions
import app.note.ui.NoteViewerFragment
import org.json.JSONObject
import remote.RemoteObject
import scheduling.DelayedAction
import social.GraphQuery
import state.LoadState
import tasks.ResultSource
import util.AppUtils

// Callback shared by several screens; `kind` selects the target, `arg` is the captured value.
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
    val arg: Any?
) : GraphQuery.ResultCallback, EventHandler, SaveOperation.CompletionCallback, DelayedAction {

    // Facebook profile details after login
    override fun onCompleted(response: JSONObject?) {
        val fragment = target as LoginFragment
        val loginResult = arg as FacebookSignInResult
        try {
            // A null response throws here and lands in the catch, which dismisses the progress
            // dialog without showing an error.
            fragment.email = response!!.optString("email")
            // Missing names become empty strings, so the full name can be just a space.
            fragment.fullName = response.optString("first_name") + " " + response.optString("last_name")
            // Login needs an email; without one the user sees an error instead of a credential
            // exchange.
            if (AppUtils.isEmpty(fragment.email)) {
                fragment.progressDialog?.takeIf { it.isShowing }?.dismiss()
                fragment.displayError(AppUtils.createError(fragment.Fn(R.string.label_activity_authentication_login_fb_no_email_message)))
            } else {
                val credentials = AuthCredentials()
                credentials.setProvider("facebook")
                credentials.setAccessToken(loginResult.accessToken.token)
                fragment.loginWithCredentials(credentials)
            }
        } catch (e: Exception) {
            fragment.progressDialog?.takeIf { it.isShowing }?.dismiss()
            Log.e("la.g", "error while retrieving user's facebook details " + e.message)
        }
        // Reached on every path, including the failure path, so the session is always reset after
        // this callback.
        SessionTracker.getInstance().reset()
    }

    /**
     * The result is the value captured at construction, not something produced by this call; the
     * exception alone decides success.
     */
    override fun onComplete(exception: Exception?) {
        val source = target as ResultSource<RemoteObject?>
        val result = arg as RemoteObject?
        if (exception != null) {
            source.setError(exception)
        } else {
            source.setResult(result)
        }
    }

    /**
     * Both branches only cast, so a value that is not a LoadState throws and nothing else happens.
     */
    override fun invoke(p: Any?) {
        when (kind) {
            7 -> p as LoadState
            else -> p as LoadState
        }
    }

    override fun run() {
        when (kind) {
            1 -> {
                val fragment = target as GroupFolderMembersDialogFragment
                val callOut = arg as ItemGroup
                // The fragment may have lost its view by the time the delayed action runs; showing
                // a call-out then is skipped.
                if (fragment.contentView != null) {
                    fragment.displayCallOut(callOut)
                }
            }
            2 -> (target as NoteViewerFragment).showTooltipFor(arg as ItemGroup?)
            3 -> (target as NotificationsScreenFragment).onShowCallout(arg as ItemGroup?)
            4 -> {
                val presenter = target as MediaViewerPresenter
                val callOut = arg as ItemGroup
                // Only image-resolution call-outs are shown in the media viewer; other types are
                // dropped.
                if (callOut.type == "image_resolution") {
                    (presenter.view as MediaViewerActions).showCallOut(callOut)
                }
            }
            5 -> {
                val fragment = target as GalleNexFragment
                val callOut = arg as ItemGroup?
                fragment.showCallOutInstant(callOut, com.appsflyer.internal.a_2(10, fragment))
            }
            else -> {
                val fragment = target as FolderViewFragment
                val callOut = arg as ItemGroup?
                fragment.onShowCallout(callOut, FolderItemMapper(fragment))
            }
        }
    }
}
