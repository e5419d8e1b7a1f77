package callout

import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.PollCallouts
import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Observable
import util.AppDataStore

/**
 * The guided call-outs' state. Every change goes to the server and, once it succeeded, is also
 * kept in the app's preferences: the state each call-out was marked with (not_dismissed while it
 * is shown, dismissed, skipped) and the groups (guided sequences) the user dismissed. A poll drops
 * the call-outs the user already closed, so a call-out closed here does not come back while the
 * server still lists it.
 */
class CallOutRepository(
    private val api: CallOutApi,
    private val preferences: AppDataStore
) {

    /** The call-outs to show now and the poll interval the server recommends. */
    fun fetchCallOuts(opId: String): Observable<PollCallouts> {
        return api.getCallOuts(opId).doOnNext { poll ->
            val callOuts: MutableList<ItemGroup>? = poll.callouts
            callOuts?.removeAll { isClosed(it) }
        }
    }

    /** Sends [state] for the call-out [identifier] and keeps it once the server took it. */
    fun markCallOutHandled(identifier: String, state: String, opId: String, reason: String): Observable<Result> {
        return api.markCallOut(identifier, state, opId, reason).doOnNext { result ->
            if (result.isSuccess) {
                AppDataStore.PrefsEditor().putString(stateKey(identifier), state).apply()
            }
        }
    }

    /** Like [markCallOutHandled]; a null state marks the call-out as seen (not_dismissed). */
    fun updateCallOut(identifier: String, state: String?, opId: String, reason: String): Observable<Result> {
        return markCallOutHandled(identifier, state ?: STATE_NOT_DISMISSED, opId, reason)
    }

    /** Dismisses the whole group [groupName] (ends the guided sequence) and keeps that. */
    fun dismissCallOutGroup(groupName: String, opId: String): Observable<Result> {
        return api.dismissGroup(groupName, opId).doOnNext { result ->
            if (result.isSuccess) {
                AppDataStore.PrefsEditor().putBoolean(groupKey(groupName), true).apply()
            }
        }
    }

    private fun isClosed(callOut: ItemGroup): Boolean {
        if (preferences.getBoolean(groupKey(callOut.groupName), false)) return true
        val state = preferences.getString(stateKey(callOut.identifier), null)
        return state == STATE_DISMISSED || state == STATE_SKIPPED
    }

    private fun stateKey(identifier: String) = "Tallatia::CallOutState::$identifier"

    private fun groupKey(groupName: String?) = "Tallatia::CallOutGroupDismissed::$groupName"

    companion object {
        const val STATE_NOT_DISMISSED = "not_dismissed"
        const val STATE_DISMISSED = "dismissed"
        const val STATE_SKIPPED = "skipped"
    }
}
