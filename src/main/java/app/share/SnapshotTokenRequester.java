/*
 * Builds the pre-share request body, a JSON object whose only key, tokens, holds the given token
 * list. It posts that body through the api field with the caller's op id and name.
 */
package app.share;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailPreview;

import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SnapshotTokenRequester {

    /**
     * Must be set before buildSnapshotRequest runs, or the call throws a NullPointerException.
     */
    public SnapshotApi api;

    public final Observable<EmailPreview> buildSnapshotRequest(@NonNull final String opId, @NonNull final String opName,
                                                        @NonNull final ArrayList<String> tokenList) {
        try {
            final JSONArray array = new JSONArray();
            for (final String x : tokenList) array.put(x);
            final JSONObject object = new JSONObject();
            object.put("tokens", array);
            // For tokens a and b the body is {"tokens":["a","b"]}, and an empty list gives an
            // empty array.
            return api.createPreSharingSnapshot(RequestBody.create(object.toString(),
                    MediaType.get("application/json")), opId, opName, Locale.getDefault().getLanguage());
        } catch (final JSONException e) {
            return Observable.error(new IllegalArgumentException("exception caught while creating JSON's " +
                    SnapshotTokenRequester.class.getCanonicalName()));
        }
    }
}
