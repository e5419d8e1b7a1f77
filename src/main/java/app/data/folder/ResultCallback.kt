/*
 * Bundles several unrelated callbacks behind one constructor that takes a target, an index and an
 * argument, and each interface method casts them to its own types. apply with index 0 pushes an
 * item's edits remotely and then locally. Any other index loads one batch of stored events for a
 * transport context and attaches their metadata. execute records events as sent through the
 * uploader's event store, and run shows the keyboard for a view. The caller must pair the captured
 * values with the method it invokes, or a cast fails.
 */
package app.data.folder

import analytics.AnalyticsListener
import android.database.sqlite.SQLiteDatabase
import android.view.View
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import functions.Action
import functions.Function
import persistence.AutoValue_PersistedEvent
import persistence.EventCursorReader
import persistence.PersistedEvent
import persistence.SQLiteEventStore
import reactive.Single
import scheduling.Uploader
import synchronization.SynchronizationGuard
import transport.TransportContext
import util.ListenerSet

/**
 * Shared callback whose behaviour is chosen by [index]; [target] and [argument]
 * carry the captured values of the selected body.
 */
class ResultCallback(
    @JvmField val target: Any?,
    @JvmField val index: Int,
    @JvmField val argument: Any?
) : Function<Any, Any>, Action, SynchronizationGuard.CriticalSection<Any?>,
    SQLiteEventStore.Function<Any, Any>, ListenerSet.Event<Any> {

    /**
     * Branch 0 does what DispatchingCallback.apply's first branch does: the remote update comes
     * before the local dao write, so a remote failure leaves local data untouched.
     */
    override fun apply(value: Any): Any {
        return when (index) {
            0 -> {
                val repository = target as FolderRepositoryImpl
                val itemToken = argument as String
                val item = value as MyStuffItem
                repository.remoteDataSource.updateItem(
                    itemToken,
                    item.title,
                    item.description,
                    item.type.value,
                    item.attributes
                )
                val title = item.title
                val description = item.description
                val type = item.type.value
                val attributes = item.attributes
                repository.localDataSource.dao.updateItem(itemToken, title, description, type, attributes)
                Single.just(item)
            }
            else -> {
                val eventStore = target as SQLiteEventStore
                val transportContext = argument as TransportContext
                val database = value as SQLiteDatabase
                val events = ArrayList<PersistedEvent>()
                // If the context has no stored id, no event query runs and the list stays empty.
                val contextId = SQLiteEventStore.getTransportContextId(database, transportContext)
                if (contextId != null) {
                    // The last query argument is the row limit, so a single call loads at most
                    // loadBatchSize events.
                    SQLiteEventStore.tryWithCursor(
                        database.query(
                            "events",
                            arrayOf(
                                "_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding",
                                "payload", "code", "inline"
                            ),
                            "context_id = ?",
                            arrayOf(contextId.toString()),
                            null,
                            null,
                            null,
                            eventStore.config.loadBatchSize.toString()
                        ),
                        EventCursorReader(eventStore, events, transportContext)
                    )
                }
                val metadata = HashMap<Long, Set<SQLiteEventStore.Metadata>>()
                // Ids are numeric, so the IN list is built directly
                val builder = StringBuilder("event_id IN (")
                // Example: events with ids 3, 7 and 9 give the selection event_id IN (3,7,9), with
                // no comma after the last id.
                for (i in 0 until events.size) {
                    builder.append(events[i].id)
                    if (i < events.size - 1) {
                        builder.append(',')
                    }
                }
                val selection = builder.append(')')
                SQLiteEventStore.tryWithCursor(
                    database.query(
                        "event_metadata",
                        arrayOf("event_id", "name", "value"),
                        selection.toString(),
                        null,
                        null,
                        null,
                        null
                    ),
                    IndexedCallback(18, metadata)
                )
                // Replace each event that has stored metadata with a copy carrying it
                val iterator = events.listIterator()
                while (iterator.hasNext()) {
                    val event = iterator.next()
                    if (!metadata.containsKey(event.id)) {
                        continue
                    }
                    // iterator.set puts each rebuilt copy at the same position, so the list keeps
                    // the size and order in which the events were loaded.
                    val eventBuilder = event.event.toBuilder()
                    for (entry in metadata[event.id]!!) {
                        eventBuilder.addMetadata(entry.key, entry.value)
                    }
                    val id = event.id
                    val context = event.transportContext
                    val eventWithMetadata = eventBuilder.build()
                    iterator.set(AutoValue_PersistedEvent(id, context, eventWithMetadata))
                }
                events
            }
        }
    }

    /**
     * Hands the whole batch to recordSuccess in one call, and returns null because the critical
     * section has no result to pass back.
     */
    override fun execute(): Any? {
        val uploader = target as Uploader
        val events = argument as Iterable<PersistedEvent>
        uploader.eventStore.recordSuccess(events)
        return null
    }

    override fun invoke(listener: Any) {
        when (index) {
            4 -> listener as AnalyticsListener
            else -> listener as AnalyticsListener
        }
    }

    /**
     * The fragment and view are captured at construction, so the keyboard request targets that
     * view whenever the action later runs.
     */
    override fun run() {
        val fragment = target as BaseDialogFragment
        val view = argument as View
        fragment.showKeyboard(view)
    }
}
