package app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import app.dialogs.KeyHelpers;
/* Not part of this app (the case using it is commented out):
import app.ixratec.SensorTracker;
*/
import app.logging.Logger2;
/* Not part of this app (the case using it is commented out):
import app.workdb.ResultMapper;
*/

import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.SuggestionBatch;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import io.reactivex.functions.Function;

/* Library internals missing from this app (Crashlytics, Facebook SDK, ExoPlayer...); the members using them are commented out:
import results.JsonParser;
import results.ResultTransformer;
*/

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/* Missing from this app:
import invitations.InvitationRequestBuilder;
*/

import io.reactivex.Single;

/* Library internals missing from this app; rx.Single and Mapper are RxJava's, TaskListener is Play services' OnCompleteListener:
import rx.Single;

import facebook.FacebookSdk;

import search.SearchData;

import folders.FolderChild;
import folders.GroupFolderMember;

import users.UserRepository;
*/

import util.AppUtils;

/* Missing from this app:
import media.AddReplyAvatarBinder;
import media.ApiResponse;
import media.BundleParser;
import media.HeartRating;
import media.MediaPlayerController;
import media.PercentRating;
import media.Rating;
import media.StarRating;
import media.ThumbRating;

import encoding.Codec;
import actions.Action;
import toggles.ToggleSource;
import functions.Mapper;
import errors.ErrorReporter;
import storage.Store;
import flags.FeatureFlags;
import tasks.TaskListener;
import files.FileContents;
import tracks.Track;
import experiments.Experiment;
import codecs.Codecs;
import disposables.Disposable;
*/

/**
 * The behavior of apply, fromBundle and onToggle is chosen by type. Each instance serves only the
 * cases that use its type.
 */
/* Mapper is RxJava's Function (its matches is ExoPlayer's Id3Decoder.FramePredicate), TaskListener Play services' OnCompleteListener; the others are missing from this app:
public final class MultiHandler implements Mapper, TaskListener, FolderChild.Callback, UserRepository.Callback, ResultTransformer.Callback, BundleParser.Callback, JsonParser, ToggleSource.Callback, Codecs.Listener {
*/
public final class MultiHandler implements Function, OnCompleteListener {

    private final int type;

    public MultiHandler(int type) {
        this.type = type;
    }

    /* ExoPlayer's MP3 ID3 frame predicate (Id3Decoder.FramePredicate.evaluate); nothing calls it:
    @Override
    public boolean matches(int m, int start, int end, int c1, int c2) {
        // True only for two fixed start, end and c1 combinations. m == 2 waives the c2 check.
        return (start == 67 && end == 79 && c1 == 77 && (c2 == 77 || m == 2))
                || (start == 77 && end == 76 && c1 == 76 && (c2 == 84 || m == 2));
    }
    */

    @Override
    public Object apply(Object t) {
        switch (type) {
            case 0: {
                // Fills each item's folder score from a non-blank folder display name. The batch
                // is changed in place and then wrapped.
                SuggestionBatch feed = (SuggestionBatch) t;

                for (FeedItem suggestion : feed.getBubbledUp()) {
                    if (suggestion.getFolder() != null && AppUtils.isNotBlank(suggestion.getFolder().getName())) {
                        suggestion.setCategory(suggestion.getFolder().getName());
                    }
                }
                return Single.just(feed);
            }
            /* Cases 1 and 6 cast to classes missing from this app (InvitationRequestBuilder, SearchData, UserRepository's store) or not part of it (ResultMapper):
            case 1: {
                InvitationRequestBuilder inviteResult = (InvitationRequestBuilder) t;

                MyStuffItem requestType = (MyStuffItem) inviteResult.second;
                SearchData error = inviteResult.first.error;
                // An error with code 304 marks the item as selected. Any other error leaves it
                // untouched.
                if (error != null && error.code == 304) {
                    requestType.isSelected = true;
                }
                return Single.just(requestType);
            }
            case 6:
                // Lists each transport context that has at least one event, once.
                SQLiteDatabase db = (SQLiteDatabase) t;
                Store store = UserRepository.STORE;
                String query = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                Cursor cursor = db.rawQuery(query, new String[0]);
                return (List) UserRepository.queryAll(cursor, new ResultMapper(3));
            */
            default:
                // Advances the cursor and reports whether a row was reached.
                Cursor nextRequest = (Cursor) t;
                return nextRequest.moveToNext();
        }
    }

    @Override
    public void onComplete(Task t) {
        // Only logs the outcome; nothing else changes.
        if (t.isSuccessful()) {
            Logger2.logVerbose("Firebase Token deleted successfully");
        } else {
            Logger2.logDebug("Firebase Token deletion failed");
        }
    }

    /* read (Crashlytics' file JSON parser), accept, fromBundle (ExoPlayer's media item, ratings and track bundles), onToggle
       (Facebook SDK feature callbacks) and invoke act on classes missing from this app; nothing calls them:
    @Override
    public Object read(JsonReader reader) throws IOException {
        Codec folderItem = Codecs.INSTANCE;
        String fragments = null;
        byte[] str = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String messageType = reader.nextName();
            switch (messageType) {
                case "filename":
                    fragments = reader.nextString();
                    if (fragments == null) {
                        throw new NullPointerException("Null filename");
                    }
                    break;
                case "contents":
                    str = Base64.decode(reader.nextString(), 2);
                    if (str == null) {
                        throw new NullPointerException("Null contents");
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }

        }
        reader.endObject();
        String str3 = "";
        if (fragments == null) {
            str3 = str3 + " filename";
        }
        if (str == null) {
            str3 = str3 + " contents";
        }
        if (str3.isEmpty()) {
            return new FileContents(fragments, str);
        }
        throw new IllegalStateException("Missing required properties:" + str3);
    }

    @Override
    public void accept(Object t) {
        ((Disposable.Callback) t).dispose();
    }

    @Override
    public BundleParser fromBundle(Bundle bundle) {
        switch (type) {
            case 9: {
                MultiHandler parser = AddReplyAvatarBinder.PARSER;
                // Keys are indexes written in base 36 ("0", "1", ...). An absent nested bundle
                // falls back to its EMPTY value.
                String content = bundle.getString(Integer.toString(0, 36), "");
                Bundle attachmentBundle = bundle.getBundle(Integer.toString(1, 36));
                AddReplyAvatarBinder.Detail attachments = attachmentBundle == null ? AddReplyAvatarBinder.Detail.EMPTY : (AddReplyAvatarBinder.Detail) AddReplyAvatarBinder.Detail.PARSER.fromBundle(attachmentBundle);
                Bundle metadataBundle = bundle.getBundle(Integer.toString(2, 36));
                ApiResponse metadata = metadataBundle == null ? ApiResponse.EMPTY : (ApiResponse) ApiResponse.PARSER.fromBundle(metadataBundle);
                Bundle header = bundle.getBundle(Integer.toString(3, 36));
                AddReplyAvatarBinder.Header parseHeader2 = header == null ? AddReplyAvatarBinder.Header.EMPTY : (AddReplyAvatarBinder.Header) AddReplyAvatarBinder.HeaderParser.PARSER.fromBundle(header);
                return new AddReplyAvatarBinder(content, parseHeader2, null, attachments, metadata);
            }
            case 10: {
                // The type is read from key "0". An absent key yields -1, which lands in the
                // unknown-type error.
                int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                switch (ratingType) {
                    case 0:
                        return (Rating) ThumbRating.PARSER.fromBundle(bundle);
                    case 1:
                        return (Rating) StarRating.PARSER.fromBundle(bundle);
                    case 2:
                        return (Rating) HeartRating.PARSER.fromBundle(bundle);
                    case 3:
                        return (Rating) PercentRating.PARSER.fromBundle(bundle);
                    default:
                        throw new IllegalArgumentException(KeyHelpers.buildKey3(31, "Unknown RatingType: ", ratingType));
                }
            }
            default: {
                Track empty = Track.EMPTY;
                // A missing point list gives an empty array. Start time defaults to 0, duration to
                // -9223372036854775807, and sample rate to 0.
                ArrayList pointBundles = bundle.getParcelableArrayList(Integer.toString(1, 36));
                Track.Point[] points;
                if (pointBundles == null) {
                    points = new Track.Point[0];
                } else {
                    points = new Track.Point[pointBundles.size()];
                    for (int i = 0; i < pointBundles.size(); i++) {
                        points[i] = (Track.Point) Track.Point.PARSER.fromBundle((Bundle) pointBundles.get(i));
                    }
                }
                long startTimeUs = bundle.getLong(Integer.toString(2, 36), 0L);
                long durationUs = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
                int sampleRate = bundle.getInt(Integer.toString(4, 36));
                return new Track(points, startTimeUs, durationUs, sampleRate);
            }

        }
    }

    @Override
    public void onToggle(boolean z) {
        switch (type) {
            case 3:
                // Only enabling sets autoLogEnabled. Disabling leaves it as it was.
                if (z) {
                    FacebookSdk.autoLogEnabled = true;
                } else {
                    FacebookSdk sdk = FacebookSdk.INSTANCE;
                }
                break;
            case 4:
                // Runs only on enable. It is skipped while the error reporter marks Experiment as
                // crashing, and any throwable goes to that reporter.
                if (z) {
                    Experiment experiment = Experiment.INSTANCE;
                    if (!ErrorReporter.isCrashing(Experiment.class)) {
                        try {
                            GroupFolderMember.execute(new Action(1));
                        } catch (Throwable e) {
                            ErrorReporter.handleThrowable(Experiment.class, e);
                        }
                    }
                }
                break;
            default:
                FeatureFlags featureFlags = FeatureFlags.INSTANCE;
                // Mirrors z into SensorTracker.enabled. It is skipped while SensorTracker is
                // marked as crashing.
                if (z) {
                    SensorTracker tracker = SensorTracker.instance;
                    if (!ErrorReporter.isCrashing(SensorTracker.class)) {
                        try {
                            SensorTracker.enabled.set(true);
                        } catch (Throwable e) {
                            ErrorReporter.handleThrowable(SensorTracker.class, e);
                        }
                    }
                } else {
                    SensorTracker tracker = SensorTracker.instance;
                    if (!ErrorReporter.isCrashing(SensorTracker.class)) {
                        try {
                            SensorTracker.enabled.set(false);
                        } catch (Throwable e) {
                            ErrorReporter.handleThrowable(SensorTracker.class, e);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void invoke(Object o) {
        ((MediaPlayerController.Listener) o).onEnded();
    }
    */

}
