/*
 * Combines two unrelated functions, picked by the mode passed to the constructor, with three
 * Object fields whose meaning depends on that mode. Mode 0 works like CommentTask's comment mode,
 * with event holding the entity type and context the entity token, except that it parses members
 * before stamping the comments. Any other mode writes one EventInternal for a TransportContext
 * into the SQLite event store's tables. It returns the new events row id, or -1 when storage is
 * full.
 */
package app.callbacks7;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Base64;

import com.tallatia.tallatia.app.data.models.CommentsPage;
import com.tallatia.tallatia.app.events.EventDropReason;
import com.tallatia.tallatia.app.events.EventInternal;
import com.tallatia.tallatia.app.events.EventStoreConfig;
import com.tallatia.tallatia.app.events.ListenerNotifier;
import com.tallatia.tallatia.app.events.PriorityMapper;
import com.tallatia.tallatia.app.events.SQLiteEventStore;
import com.tallatia.tallatia.app.events.TransportContext;
import com.tallatia.tallatia.app.events.TransportEvent;
import app.groupfolder.model.MemberUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public final class EventWriter implements Function, SQLiteEventStore.Callback, ListenerNotifier.Event {
    public final int mode;
    public final Object store;
    public final Object event;
    public final Object context;

    public EventWriter(int mode, Object store, Object event, Object context) {
        this.mode = mode;
        this.store = store;
        this.event = event;
        this.context = context;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                ((CommentRepository) this.store).getClass();
                CommentsPage commentsPage = (CommentsPage) obj;
                commentsPage.folders = MemberUtils.parseMembers(commentsPage.getUserData());
                CommentRepository.updateComments((String) this.event, (String) this.context, commentsPage);
                return Observable.just(commentsPage);
            default:
                SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) this.store;
                EventInternal eventInternal = (EventInternal) this.event;
                TransportContext transportContext = (TransportContext) this.context;
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                // Bytes in use are the page count times the page size; for example, 250 pages of
                // 4096 bytes give 1,024,000 bytes. The page size is read from the store's own
                // database, and the statement is closed in finally even if the query throws.
                long pageCount = sQLiteEventStore.getPageCount();
                SQLiteStatement pageSizeStatement = sQLiteEventStore.getDatabase().compileStatement("PRAGMA page_size");
                try {
                    pageCount = pageCount * pageSizeStatement.simpleQueryForLong();
                } finally {
                    pageSizeStatement.close();
                }
                EventStoreConfig eventStoreConfig = sQLiteEventStore.config;
                // At or over the limit nothing is written: one drop is recorded as CACHE_FULL
                // under the event's transport name, and -1 is returned in place of a row id.
                if (pageCount >= eventStoreConfig.getMaxStorageBytes()) {
                    sQLiteEventStore.recordDrop(1L, EventDropReason.CACHE_FULL, eventInternal.getTransportName());
                    return -1L;
                }
                // A transport context is looked up first and its row id reused when found;
                // otherwise a new transport_contexts row is inserted with next_request_ms 0, and
                // the id returned by insert is used.
                Long existingContextId = SQLiteEventStore.findContextId(sQLiteDatabase, transportContext);
                long contextId;
                if (existingContextId != null) {
                    contextId = existingContextId;
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("backend_name", transportContext.getBackendName());
                    contentValues.put("priority", Integer.valueOf(PriorityMapper.toInt(transportContext.getPriority())));
                    contentValues.put("next_request_ms", (Integer) 0);
                    if (transportContext.getExtras() != null) {
                        // The extras bytes are stored as Base64 text with flag 0, Base64.DEFAULT;
                        // when extras is null the column is not set at all.
                        contentValues.put("extras", Base64.encodeToString(transportContext.getExtras(), 0));
                    }
                    contextId = sQLiteDatabase.insert("transport_contexts", null, contentValues);
                }
                int maxBlobSize = eventStoreConfig.getMaxBlobSize();
                byte[] payload = eventInternal.getEncodedPayload().bytes;
                // A payload no longer than maxBlobSize is kept in the events row itself; a larger
                // one leaves an empty payload there and is written to event_payloads instead.
                boolean inline = payload.length <= maxBlobSize;
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("context_id", Long.valueOf(contextId));
                contentValues2.put("transport_name", eventInternal.getTransportName());
                contentValues2.put("timestamp_ms", Long.valueOf(eventInternal.getEventMillis()));
                contentValues2.put("uptime_ms", Long.valueOf(eventInternal.getUptimeMillis()));
                contentValues2.put("payload_encoding", eventInternal.getEncodedPayload().encoding.name);
                contentValues2.put("code", eventInternal.getCode());
                contentValues2.put("num_attempts", (Integer) 0);
                contentValues2.put("inline", Boolean.valueOf(inline));
                contentValues2.put("payload", inline ? payload : new byte[0]);
                long insert = sQLiteDatabase.insert("events", null, contentValues2);
                if (!inline) {
                    // Payloads larger than the blob limit are stored in numbered chunks
                    int ceil = (int) Math.ceil((double) payload.length / maxBlobSize);
                    for (int i = 1; i <= ceil; i++) {
                        byte[] copyOfRange = Arrays.copyOfRange(payload, (i - 1) * maxBlobSize, Math.min(i * maxBlobSize, payload.length));
                        ContentValues contentValues3 = new ContentValues();
                        contentValues3.put("event_id", Long.valueOf(insert));
                        contentValues3.put("sequence_num", Integer.valueOf(i));
                        contentValues3.put("bytes", copyOfRange);
                        sQLiteDatabase.insert("event_payloads", null, contentValues3);
                    }
                }
                // Each metadata entry becomes its own event_metadata row keyed by the event id; an
                // empty map adds no rows.
                for (Map.Entry entry : Collections.unmodifiableMap(eventInternal.getMetadata()).entrySet()) {
                    ContentValues contentValues4 = new ContentValues();
                    contentValues4.put("event_id", Long.valueOf(insert));
                    contentValues4.put("name", (String) entry.getKey());
                    contentValues4.put("value", (String) entry.getValue());
                    sQLiteDatabase.insert("event_metadata", null, contentValues4);
                }
                return Long.valueOf(insert);
        }
    }

    /**
     * Only dereferences the TransportEvent, so its sole effect is a NullPointerException when
     * given null.
     */
    @Override
    public final void invoke(Object obj) {
        ((TransportEvent) obj).getClass();
    }
}
