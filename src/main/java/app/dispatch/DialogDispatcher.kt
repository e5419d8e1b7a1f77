package app.dispatch

import android.database.sqlite.SQLiteDatabase
import com.tallatia.tallatia.app.data.models.FavoriteResponse
import com.tallatia.tallatia.app.data.models.ItemGroup
/* (the rate-app case's listener is CallOutSubscriber's own, see below)
import com.tallatia.tallatia.app.presentation.base.MultiCallback
*/
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.ApiResponse
import com.tallatia.tallatia.mystuff.data.RollResponse
import com.tallatia.tallatia.mystuff.fragments.folderview.CallOutSubscriber
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import app.ralrato.InviteUserFragment
import app.review.DeviceItemCounter
import app.review.DeviceItemCounter.RateAndReviewDialogShownListener
import app.trash.TrashDataSource

// Several small callbacks merged into one class; [kind] selects which body runs.
class DialogDispatcher(val source: Any, val kind: Int, val payload: Any) :
    io.reactivex.functions.Function<Any, ObservableSource<Any?>>, io.reactivex.functions.Action, OnCompleteListener<Void?>, ListenerSet.Event<Any> {
    /* Uploader's event store and SQLiteEventStore's helpers are private to the library: their cases below are commented out
    p00.e_2, p00.a_2, tu.d_2, pr.b_2.a_2, or.o_2.a_2, ht.o_2.a_2 {
    */

    /* Uploader's event store (c) is private to the library (no caller):
    override fun g(): Any = (source as nr.j_2).c.w(payload as hr.t_2)
    */

    override fun run() {
        (source as InviteUserFragment).showCallOut(payload as ItemGroup) }

    /**
     * Kind 0 sets the favorite flag, kind 1 deletes rolled items from the local store, any other
     * kind tells whether the context has events.
     */
    override fun apply(response: Any): ObservableSource<Any?> {
        when (kind) {
            0 -> { (source as FavoritesRepositoryImpl).folderDao.setFavorite(payload as String, true); return Observable.just(response as FavoriteResponse) }
            1 -> {
                val trash = source as TrashDataSource; val roll = payload as RollResponse; val result = response as ApiResponse
                val items = ArrayList<MyStuffItem>()
                // Each placeholder carries only the token, so the delete can match rows by token
                // alone.
                for (token in roll.data.itemTokens) { val item = MyStuffItem(); item.token = token; items.add(item) }
                for (item in items) trash.database.itemDao().deleteByToken(item.token)
                return Observable.just(result) }
            else -> throw IllegalArgumentException("DialogDispatcher kind $kind")
            /* SQLiteEventStore's getTransportContextId and tryWithCursor are private to the library (no caller):
            // Whether any event is stored for the given context.
            else -> {
                val db = p1 as SQLiteDatabase
                // Returns false when no context id is found for the given context.
                val contextId = or.o_2.k(db, payload as hr.t_2) ?: return false
                // LIMIT 1 stops at the first match, since only existence matters.
                return or.o_2.u((source as or.o_2).g().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(contextId.toString())), k7.b_2(7)) as Boolean }
            */ } }

    override fun onComplete(task: Task<Void?>) {
        with(source as DeviceItemCounter) {
            // The event is logged and the preference marked only when the task is successful;
            // otherwise nothing is recorded.
            if (task.isSuccessful) {
                firebaseTracker.logEvent("rate_app_requested")
                // CallOutSubscriber's own listener marks the "rate_app_android" call-out shown.
                (payload as RateAndReviewDialogShownListener).onRateAndReviewDialogShown() } } }

    override fun invoke(p1: Any) {
        when (kind) {
            6 -> p1 as AnalyticsListener
            7 -> p1 as AnalyticsListener
            else -> p1 as AnalyticsListener } }
}
