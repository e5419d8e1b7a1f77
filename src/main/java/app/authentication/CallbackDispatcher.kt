package app.authentication

import android.util.Log
import gallenex.GalleNexFragment
/* Missing from this app (onComplete and invoke are commented out below):
import callbacks.SaveOperation
*/
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.AuthCredentials
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.presentation.features.notifications.ui.NotificationsScreenFragment
import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderItemMapper
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment
/*
import events.EventHandler
*/
import app.zentavo.members.GroupFolderMembersDialogFragment
import com.facebook.login.LoginResult as FacebookSignInResult
import com.facebook.login.LoginManager as SessionTracker
import mediaviewer.MediaViewerActions
import app.note.ui.NoteViewerFragment
import org.json.JSONObject
/*
import remote.RemoteObject
*/
import io.reactivex.functions.Action as DelayedAction
import com.facebook.GraphRequest as GraphQuery
/*
import state.LoadState
import tasks.ResultSource
*/
import util.AppUtils

// Callback shared by several screens; `kind` selects the target, `arg` is the captured value.
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
    val arg: Any?
    // EventHandler and SaveOperation are missing from this app (their methods are commented out below).
) : GraphQuery.GraphJSONObjectCallback, /* EventHandler, SaveOperation.CompletionCallback, */ DelayedAction {

    // Facebook profile details after login
    override fun onCompleted(response: JSONObject?, graphResponse: com.facebook.GraphResponse?) {
        val fragment = target as LoginFragment
        val loginResult = arg as FacebookSignInResult
        try {
            // A null response throws here and lands in the catch, which dismisses the progress
            // dialog without showing an error.
            fragment.email = response!!.optString("email")
            // Missing names become empty strings, so the full name can be just a space.
            fragment.displayName = response.optString("first_name") + " " + response.optString("last_name")
            // Login needs an email; without one the user sees an error instead of a credential
            // exchange.
            if (AppUtils.isEmpty(fragment.email)) {
                fragment.progressDialog?.takeIf { it.isShowing }?.dismiss()
                fragment.showError(AppUtils.createLinkItem(fragment.getString(R.string.label_activity_authentication_login_fb_no_email_message)))
            } else {
                val credentials = AuthCredentials()
                credentials.setProvider("facebook")
                credentials.setAccessToken(loginResult.accessToken.token)
                fragment.loginWithProvider(credentials)
            }
        } catch (e: Exception) {
            fragment.progressDialog?.takeIf { it.isShowing }?.dismiss()
            Log.e("la.g", "error while retrieving user's facebook details " + e.message)
        }
        // Reached on every path, including the failure path, so the session is always reset after
        // this callback.
        SessionTracker.getInstance().logOut()
    }

    // SaveOperation, ResultSource and RemoteObject are missing from this app; nothing constructs this case.
    /*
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
    */

    // EventHandler and LoadState are missing from this app; nothing constructs this case.
    /*
    /**
     * Both branches only cast, so a value that is not a LoadState throws and nothing else happens.
     */
    override fun invoke(p: Any?) {
        when (kind) {
            7 -> p as LoadState
            else -> p as LoadState
        }
    }
    */

    override fun run() {
        when (kind) {
            // GroupFolderMembersDialogFragment has no contentView or displayCallOut; nothing constructs this case.
            /*
            1 -> {
                val fragment = target as GroupFolderMembersDialogFragment
                val callOut = arg as ItemGroup
                // The fragment may have lost its view by the time the delayed action runs; showing
                // a call-out then is skipped.
                if (fragment.contentView != null) {
                    fragment.displayCallOut(callOut)
                }
            }
            */
            2 -> (target as NoteViewerFragment).showTooltipFor(arg as ItemGroup)
            // NotificationsScreenFragment has no onShowCallout, MediaViewerActions no showCallOut; nothing constructs 3 or 4.
            /*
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
            */
            5 -> {
                val fragment = target as GalleNexFragment
                val callOut = arg as ItemGroup?
                // With no bounds listener, the fragment opens the call-out at its anchor (RectObserver).
                fragment.prepareCallout(callOut!!, null)
            }
            else -> {
                val fragment = target as FolderViewFragment
                val callOut = arg as ItemGroup?
                fragment.onShowCallout(callOut, FolderItemMapper(fragment))
            }
        }
    }
}
