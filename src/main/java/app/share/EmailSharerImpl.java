/*
 * Builds JSON request bodies for email sharing and hands them to SnapshotApi through the
 * snapshotRequester field, which must be set before any call. Both pre-share methods delegate to
 * SnapshotTokenRequester with a fixed op name. sendEmail builds its own fuller body and posts it
 * directly. JSON failures come back as error Observables instead of thrown exceptions.
 */
package app.share;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.mystuff.data.ApiResponse;

import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EmailSharerImpl implements EmailSharer {

    /**
     * Every method dereferences this field, so a null value throws a NullPointerException.
     */
    public SnapshotTokenRequester snapshotRequester;

    @Override
    public final Observable<ApiResponse> sendEmail(@NonNull final String toEmail, @NonNull final String ccEmail,
                                            @NonNull final String bccEmail, @NonNull final String subject,
                                            @NonNull final String message, @NonNull final ArrayList<String> tokensList,
                                            @NonNull final String longWindowApiOpIid) {
        try {
            final JSONArray array = new JSONArray();
            for (final String x : tokensList) array.put(x);
            final JSONObject object = new JSONObject();
            // Tokens keep list order, and duplicates are sent as given.
            object.put("tokens", array);
            object.put("subject", subject);
            object.put("message", message);
            object.put("to_email", toEmail);
            object.put("cc_email", ccEmail);
            object.put("bcc_email", bccEmail);
            // Locale.getDefault().getLanguage() sends only the language code, such as en.
            return snapshotRequester.api.createEmailSnapshot(RequestBody.create(object.toString(),
                    MediaType.get("application/json")), longWindowApiOpIid, "Send Email", Locale.getDefault().getLanguage());
        } catch (final JSONException e) {
            // The failure is returned rather than thrown, so the caller's subscriber receives it
            // through onError.
            return Observable.error(new IllegalArgumentException("exception caught while creating JSON's " +
                    SnapshotTokenRequester.class.getCanonicalName()));
        }
    }

    @Override
    public final Observable<EmailPreview> shareEmailSuggestion(@NonNull final String token, @NonNull final String longWindowApiOpIid) {
        // Wraps the single token in a one-element list so the list-based request can be reused.
        final ArrayList<String> folderIds = new ArrayList<>();
        folderIds.add(token);

        return snapshotRequester.buildSnapshotRequest(longWindowApiOpIid, "Email Suggestion Pre Share", folderIds);
    }

    @Override
    public final Observable<EmailPreview> shareRoll(@NonNull final String longWindowApiOpId,
                                             @NonNull final ArrayList<String> tokensList) {
        return snapshotRequester.buildSnapshotRequest(longWindowApiOpId, "Roll Pre Share", tokensList);
    }
}
