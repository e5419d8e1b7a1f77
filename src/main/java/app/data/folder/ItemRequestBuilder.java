/*
 * Builds the HTTP bodies for creating and updating items and hands them to ItemWebService together
 * with the device's language code. createItem sends multipart form fields, while updateItem sends
 * a JSON object with the item fields nested under "item". Optional values are dropped from both
 * bodies when they are blank, so the server receives only the fields the caller actually supplied.
 */
package app.data.folder;

import static util.AppUtils.isNotBlank;

import android.content.Context;

import androidx.annotation.NonNull;

import app.review.DeviceItemCounter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.Locale;

import io.reactivex.Observable;
import retrofit2.Retrofit;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ItemRequestBuilder {

    /**
     * updateItem sends image_width and image_height only when they are above this value, so a 0 or
     * negative size leaves the server's stored size unchanged.
     */
    public static final int UNSET = 0;

    public final Context context;
    public final ItemWebService itemApi;
    public final Retrofit scheduler;
    public final DeviceItemCounter tracker;

    public ItemRequestBuilder(
            @NonNull Context context,
            @NonNull ItemWebService itemApi,
            @NonNull Retrofit scheduler,
            @NonNull DeviceItemCounter tracker
    ) {
        this.context = context;
        this.itemApi = itemApi;
        this.scheduler = scheduler;
        this.tracker = tracker;
    }

    public final Observable<Folder2> createItem(
            @NonNull String folderUrl,
            @NonNull String name,
            String description,
            String imageUrl,
            String imageToken,
            int imageWidth,
            int imageHeight,
            @NonNull String clientId,
            @NonNull String authorName
    ) {
        // OkHttp's MultipartBody.Builder defaults to multipart/mixed, because no form type is set
        // here.
        final MultipartBody.Builder builder = new MultipartBody.Builder();
        if (isNotBlank(name)) {
            builder.addFormDataPart("name", name);
        }
        // Only null is checked here, so an empty description is still sent as an empty part,
        // whereas a blank name is left out.
        if (description != null) {
            builder.addFormDataPart("description", description);
        }
        if (isNotBlank(imageToken))
            builder.addFormDataPart("image_token", imageToken);
        if (isNotBlank(imageUrl))
            builder.addFormDataPart("image_url", imageUrl);
        // Width and height are added on every call, even when they are 0; this also ensures the
        // builder always has parts, since OkHttp's build() throws on an empty multipart body.
        builder.addFormDataPart("image_width", String.valueOf(imageWidth));
        builder.addFormDataPart("image_height", String.valueOf(imageHeight));

        // getLanguage gives only the language code, so for a default locale of en_US this sends
        // "en".
        final String locale = Locale.getDefault().getLanguage();

        return itemApi.createItem(folderUrl, builder.build(), clientId, authorName, locale);
    }

    @SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
    public final Observable<MyStuffItem> updateItem(
            @NonNull String folderId,
            @NonNull String itemId,
            @NonNull String folderUrl,
            @NonNull String authorName,
            @NonNull String name,
            @NonNull String description,
            int imageWidth,
            int imageHeight,
            String imageToken,
            String imageUrl,
            String clearImage,
            @NonNull String clientId,
            String lockId
    ) {
        // The resulting shape is {"item": {...}, "updated_at": ..., "lock_id": ...}, with optional
        // keys omitted; for example, imageWidth 640 and imageHeight 0 put only "image_width": 640.
        JSONObject params = new JSONObject();
        try {
            JSONObject itemParams = new JSONObject();

            itemParams.put("name", name);
            itemParams.put("description", description);
            if (isNotBlank(imageUrl)) {
                itemParams.put("image_url", imageUrl);
            }
            if (isNotBlank(imageToken)) {
                itemParams.put("image_token", imageToken);
            }
            if (imageWidth > UNSET) {
                itemParams.put("image_width", imageWidth);
            }
            if (imageHeight > UNSET) {
                itemParams.put("image_height", imageHeight);
            }
            if (isNotBlank(clearImage)) {
                itemParams.put("clear_image", clearImage);
            }

            params.put("item", itemParams);

            if (isNotBlank(clientId)) {
                // The value sent as updated_at is the clientId argument.
                params.put("updated_at", clientId);
            }

            if (isNotBlank(lockId)) {
                params.put("lock_id", lockId);
            }
        } catch (JSONException ex) {
            // After a JSONException is logged, the request still goes out with whatever keys were
            // added before the failure.
            Logger2.logException(ex);
        }

        final String jsonString = params.toString();
        final RequestBody body =
                RequestBody.Companion.create(jsonString, MediaType.Companion.get("application/json"));
        final String locale = Locale.getDefault().getLanguage();

        // Note the argument order differs from this method's own parameter order: folderId and
        // itemId come last, after the body and locale.
        return itemApi.updateItem(
                folderUrl,
                authorName,
                body,
                locale,
                folderId,
                itemId
        );
    }
}
