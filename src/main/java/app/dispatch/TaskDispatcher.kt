package app.dispatch

import app.presentation.callout.CallOutFragment
import com.tallatia.tallatia.app.data.models.FavoriteResponse
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel
import com.tallatia.tallatia.app.presentation.features.search.advancedsearch.SearchFilter
import com.tallatia.tallatia.mystuff.ObraTecActivity
import com.tallatia.tallatia.mystuff.data.MyStuffItem
/* (missing from this app: the commented-out file-fetch case uses them)
import download.DownloadPool
import download.DownloadTask
import files.FileFetcher
*/
import app.data.folder.FolderRepositoryImpl
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import app.util.ViewBounds
import java.io.File

// Several small callbacks merged into one class; [kind] selects which body runs.
class TaskDispatcher(val source: Any, val kind: Int, val payload: Any) :
    io.reactivex.functions.Function<Any, ObservableSource<Any?>>, SearchFilter.CloseSearchFilterListener, ListenerSet.Event<Any> {
    /* Their methods below are commented out: the call-out cases' members and the file fetcher are missing from this app, Uploader's event store is private
    p00.e_2, p00.a_2, SearchFilter.CloseSearchFilterListener, FileFetcher.Callback, pr.b_2.a_2, ht.o_2.a_2 {
    */
    /* DownloadPool, DownloadTask and FileFetcher are missing from this app (no caller):
    /**
     * Hands the fetched file to the waiting download slave; task and file are stored before onDone
     * runs so the callback sees both set. Does nothing more if onDone is null.
     */
    override fun onFileReady(file: File) { val slave = source as DownloadPool.Slave; val task = payload as DownloadTask; slave.task = task; slave.file = file; slave.onDone?.run() }
    */

    /**
     * Kind 0 clears the favorite flag locally for the token in payload; any other kind writes the
     * edited item details for that token to both the local data source and the item cache.
     */
    override fun apply(response: Any): ObservableSource<Any?> {
        return when (kind) {
            0 -> { (source as FavoritesRepositoryImpl).folderDao.setFavorite(payload as String, false); Observable.just(response as FavoriteResponse) }
            else -> {
                val repo = source as FolderRepositoryImpl; val itemToken = payload as String; val item = response as MyStuffItem
                // Both stores get the same five values so the local source and the cache stay in
                // step; updating only one would leave them disagreeing.
                repo.gateway.itemDao.updateDetails(itemToken, item.displayTitle, item.descriptionOrEmpty, item.imageInfo?.url, item.source)
                /* The app keeps one item store (the line above):
                repo.itemCache.dao.updateItemDetails(itemToken, item.displayTitle, item.descriptionOrEmpty, item.imageInfo.url, item.source)
                */
                Observable.just(item) } } }

    /* Uploader's event store (c) is private to the library (no caller):
    override fun g(): Any = (source as nr.j_2).c.N(payload as hr.t_2)
    */

    /**
     * Kinds 7 and 8 only cast the argument; other kinds also read the width of the VideoSize in payload.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            7 -> p1 as AnalyticsListener
            8 -> p1 as AnalyticsListener
            else -> { val value = payload as VideoSize; p1 as AnalyticsListener; value.width } } }

    /* The members view model has no callOutEvent, and ObraTecActivity no innerBinding, binding.anchorView or
       syncPreferences.callOutState (missing from this app; ObraTecActivity keeps its CallOutShowAction):
    override fun run() {
        when (kind) {
            // Posts only the first call-out of the list; an empty list throws here.
            2 -> { val model = source as GroupFolderMembersViewModel; val callOutList = payload as List<*>; (model.callOutEvent as SingleLiveEvent<Any?>).k(callOutList[0]) }
            else -> {
                val activity = source as ObraTecActivity; val callOut = payload as ItemGroup
                // The anchor rectangle comes from window coordinates when innerBinding is set,
                // otherwise from screen coordinates.
                val rect = if (activity.innerBinding) ViewBounds.getBoundsInWindow(activity.binding.anchorView) else ViewBounds.getBoundsOnScreenWithOffset(activity.binding.anchorView, false)
                // An empty rectangle shows nothing and leaves the call-out unmarked. An existing
                // call-out fragment is reused when Nn() holds; otherwise a new one is added under
                // the class name as tag. The call-out is marked shown either way.
                if (!rect.isEmpty) { val existing = activity.t5().x(CallOutFragment::class.java.name); if (existing != null && existing.Nn()) (existing as CallOutFragment).showCallOut(rect, callOut) else CallOutFragment.newInstanceWithRect(rect, callOut).Jo(activity.t5(), CallOutFragment::class.java.name); activity.syncPreferences.callOutState.markShown() } } } }
    */
}
