package app.dispatch

import android.database.sqlite.SQLiteDatabase
import com.tallatia.tallatia.app.data.models.FavoriteResponse
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.presentation.base.MultiCallback
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.Result
import com.tallatia.tallatia.mystuff.data.RollResponse
import com.tallatia.tallatia.mystuff.fragments.folderview.CallOutSubscriber
import com.google.android.gms.tasks.Task
import k00.g_2
import app.ralrato.InviteUserFragment
import app.review.DeviceItemCounter
import app.trash.TrashDataSource

// Several small callbacks merged into one class; [kind] selects which body runs.
class DialogDispatcher(val source: Any, val kind: Int, val payload: Any) :
    p00.e_2, p00.a_2, tu.d_2, pr.b_2.a_2, or.o_2.a_2, ht.o_2.a_2 {

    override fun g(): Any = (source as nr.j_2).c.w(payload as hr.t_2)

    override fun run() {
        (source as InviteUserFragment).showCallOut(payload as ItemGroup) }

    /**
     * Kind 0 sets the favorite flag, kind 1 deletes rolled items from the local store, any other
     * kind tells whether the context has events.
     */
    override fun apply(p1: Any): Any {
        when (kind) {
            0 -> { (source as FavoritesRepositoryImpl).favoritesStore.setFavorite(payload as String, true); return g_2.h(p1 as FavoriteResponse) }
            1 -> {
                val trash = source as TrashDataSource; val roll = payload as RollResponse; val result = p1 as Result
                val items = ArrayList<MyStuffItem>()
                // Each placeholder carries only the token, so the delete can match rows by token
                // alone.
                for (token in roll.data.tokens) { val item = MyStuffItem(); item.token = token; items.add(item) }
                trash.database.myStuffDao().deleteItems(items)
                return g_2.h(result) }
            // Whether any event is stored for the given context.
            else -> {
                val db = p1 as SQLiteDatabase
                // Returns false when no context id is found for the given context.
                val contextId = or.o_2.k(db, payload as hr.t_2) ?: return false
                // LIMIT 1 stops at the first match, since only existence matters.
                return or.o_2.u((source as or.o_2).g().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(contextId.toString())), k7.b_2(7)) as Boolean } } }

    override fun b(task2: Task<Void?>) {
        with(source as DeviceItemCounter) {
            // The event is logged and the preference marked only when n() holds on the task;
            // otherwise nothing is recorded.
            if (task2.n()) {
                firebaseTracker.logEvent("rate_app_requested")
                with((payload as MultiCallback).delegate as CallOutSubscriber) { host.preferences.markDone("rate_app_android") } } } }

    override fun invoke(p1: Any) {
        when (kind) {
            6 -> p1 as tr.b_2
            7 -> p1 as tr.b_2
            else -> p1 as tr.b_2 } }
}
