/*
 * Implements ItemApi by turning each call into a request on the web service held by remoteSource,
 * most of them tagged with an action label and the device language from Locale.getDefault(). Most
 * methods return the service's Observable unchanged. Others first build a JSON or multipart body,
 * or chain flatMap steps such as ActionCallback, PollStatusFunction, CallbackDispatcher and
 * SaveItemFunction that map the response, several of which receive this repository. When a Uri is
 * given, image work goes through apiClient first and its result feeds a save, edit or share
 * function; without one, the request builder's own updateItem or createItem path is used. All
 * fields are final and set once in the constructor, so calls share only these injected
 * collaborators.
 */
package app.data.folder;

import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;
import app.data.dao.FolderDao;
import com.tallatia.tallatia.app.data.models.EmailPreview;
import app.dispatch.TaskDispatcher;
import app.errors.CallbackDispatcher;
import app.items.ItemRepository2;
import deeplink.AppShortcut;
import media.MediaApiClient;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.FolderContents;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.Result;
import com.tallatia.tallatia.mystuff.data.RollTokens;
import util.AppUtils;
import app.permissions.PermissionLetters;
import com.google.gson.Gson;

import logging.Logger2;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableOnErrorNext;

/**
 * Keeps no mutable state of its own; each override builds a fresh Observable from its arguments
 * and the injected collaborators.
 */
public final class FolderRepositoryImpl implements ItemApi {
    /**
     * Supplies itemApi, the service interface used by nearly every method, along with the
     * updateItem and createItem paths and the tracker that createFolder bumps.
     */
    public final ItemRequestBuilder remoteSource;
    public final Resources resources;
    /**
     * Uploads an image from a content Uri through addImageAsync, and is used only on the branches
     * where a Uri argument is non-null.
     */
    public final MediaApiClient apiClient;
    public final FolderDao syncManager;
    public final ItemRepository2 gateway;

    public FolderRepositoryImpl(@NonNull ItemRequestBuilder remoteSource,
                              @NonNull Resources resources,
                              @NonNull MediaApiClient apiClient,
                              @NonNull FolderDao syncManager,
                              @NonNull ItemRepository2 gateway) {
        this.remoteSource = remoteSource;
        this.resources = resources;
        this.apiClient = apiClient;
        this.syncManager = syncManager;
        this.gateway = gateway;
    }

    /**
     * Looks up the folder named by the shortcut's folderToken, using an empty string and three
     * "no" flags in the same slots deleteAttachment fills. CallbackDispatcher(2, intentData) then
     * maps the response.
     */
    @Override
    public ObservableOnErrorNext uploadAttachment(@NonNull AppShortcut intentData, @NonNull String defaultToken) {
        Observable single =
                remoteSource.itemApi.fetchItems(
                        intentData.folderToken,
                        "", "no", "no", "no",
                        defaultToken,
                        "Retrieve Folder",
                        Locale.getDefault().getLanguage()
                ).flatMap(new CallbackDispatcher(2, intentData), false);
        // The handler is paired with the single rather than chained onto it, so it runs as the
        // mapping step of the returned ObservableOnErrorNext.
        ShortcutFolderFallback callbackHandler = new ShortcutFolderFallback(intentData);
        // getClass() throws NullPointerException on a null reference, so this and the matching
        // calls below act only as null checks before the reference is used.
        single.getClass();
        // ObservableOnErrorNext is RxJava's onErrorResumeNext operator: if the source fails, the
        // handler receives the Throwable and supplies a replacement Observable, and the false flag
        // means fatal errors are not caught.
        return new ObservableOnErrorNext<>(single, callbackHandler, false);
    }

    /**
     * Requests the folders that have suggestions enabled for the given token; nothing is deleted
     * here.
     */
    @Override
    public Observable deleteItem(@NonNull String defaultToken) {
        ItemRequestBuilder remoteDataSource = this.remoteSource;
        remoteDataSource.getClass();
        String localeString = Locale.getDefault().getLanguage();
        return remoteDataSource.itemApi.fetchSuggestions(defaultToken, "Get Folders With Suggestions Enabled", localeString);
    }

    @Override
    public Observable updateCollectionImage(@NonNull Folder2 folder, @NonNull String imageUrl, int imageWidth, int imageHeight, @NonNull String imageLabel) {
        // An invalid URL is only logged; the request below is still built and sent with it.
        if (!AppUtils.isValidUrl(imageUrl)) {
            Logger2.warn("update folder image with url - invalid url");
        }
        ItemRequestBuilder remoteDataSource = this.remoteSource;
        remoteDataSource.getClass();
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        
        // The folder name is added only when it is not blank, so a blank name leaves the server's
        // stored name untouched.
        if (AppUtils.isNotBlank(folder.getName())) {
            multipartBuilder.addFormDataPart("name", folder.getName());
        }
        // An int's string form is never blank, so width and height are always sent; for example, 0
        // goes out as "0".
        if (AppUtils.isNotBlank(String.valueOf(imageWidth))) {
            multipartBuilder.addFormDataPart("image_width", String.valueOf(imageWidth));
        }
        if (AppUtils.isNotBlank(String.valueOf(imageHeight))) {
            multipartBuilder.addFormDataPart("image_height", String.valueOf(imageHeight));
        }
        // display_mode is sent only together with an image URL. A folder in "color" mode is
        // switched to "image" (for example "color" becomes "image"), and any other mode is passed
        // on as it is. getDisplayMode must be non-null here, because equals is called on it.
        if (AppUtils.isNotBlank(imageUrl)) {
            multipartBuilder.addFormDataPart("image_url", imageUrl);
            String displayMode = folder.getDisplayMode();
            multipartBuilder.addFormDataPart("display_mode", displayMode.equals("color") ? "image" : displayMode);
        }
        
        // imageLabel travels as a separate service argument rather than as a form part.
        return remoteDataSource.itemApi.updateFolderImage(folder.getToken(), multipartBuilder.build(), imageLabel, "Update Folder Image", Locale.getDefault().getLanguage());
    }

    @Override
    public Observable updateItemFlag(@NonNull String defaultToken, boolean isEnabled, String setting) {
        return remoteSource.itemApi.updateContentAssistant(defaultToken, isEnabled, setting, "Update Content Assistant Settings", Locale.getDefault().getLanguage());
    }

    /**
     * Polls the status of an item task and does not move anything. The task id, item id and
     * position go straight to fetchTaskStatus.
     */
    @Override
    public Observable moveItem(@NonNull String itemTaskId, @NonNull String itemId, @NonNull String itemPosition) {
        // The raw status response is turned into the caller's result by PollStatusFunction.
        Observable single = remoteSource.itemApi.fetchTaskStatus(itemTaskId, itemId, itemPosition, "Item polling", Locale.getDefault().getLanguage());
        return single.flatMap(new PollStatusFunction(), false);
    }
    
    @Override
    public Observable observeState() {
        // The strings are copied into an ArrayList, so the caller gets a resizable list rather
        // than the fixed-size view that Arrays.asList returns.
        ArrayList colors = new ArrayList<>();
        colors.addAll(Arrays.asList(resources.getStringArray(R.array.folder_background_colors)));
        // Observable.just emits this one list and then completes; no request is made.
        return Observable.just(colors);
    }

    /**
     * The service receives folderId before defaultToken, and the language code takes the last slot
     * instead of an action label.
     */
    @Override
    public Observable<MyStuffItem> fetchItem(@NonNull String defaultToken, @NonNull String folderId, @NonNull String type, @NonNull String fail) {
        // The folder id is needed in the first mapping step. The second step then receives that
        // step's output, so the order of the two flatMap calls matters.
        Observable single = remoteSource.itemApi.fetchUseCaseMessage(folderId, defaultToken, type, fail, Locale.getDefault().getLanguage())
                .flatMap((io.reactivex.functions.Function) new ActionCallback(this, 0, folderId), false)
                .flatMap(new MultiActionCallback(0, this), false);
        return single;
    }

    /**
     * Sends itemId and fail to updateExperimentVariant under the label "Create Roll Copy".
     */
    @Override
    public Observable removeLink(@NonNull String itemId, @NonNull String fail) {
        ItemRequestBuilder remoteDataSource = this.remoteSource;
        remoteDataSource.getClass();
        String localeString = Locale.getDefault().getLanguage();
        return remoteDataSource.itemApi.updateExperimentVariant(itemId, "Create Roll Copy", fail, localeString);
    }

    @Override
    public Observable deleteAttachment(@NonNull String folderId) {
        // Reuses the folder fetch with an empty folder token, and passes folderId in the token
        // slot where uploadAttachment passes defaultToken.
        return remoteSource.itemApi.fetchItems("", "", "no", "no", "no", folderId, "Get Special Folders Info", Locale.getDefault().getLanguage());
    }

    /**
     * Builds a body of the form {"content": {...}, "post_action": subject}, posts it for folderId,
     * and passes message and defaultToken as separate arguments.
     */
    @Override
    public Observable<EmailPreview> fetchTemplate(@NonNull String folderId, FolderContents folderContents, @NonNull String subject, @NonNull String message, @NonNull String defaultToken) {
        ItemRequestBuilder remoteDataSource = this.remoteSource;
        remoteDataSource.getClass();
        Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject();
        
        try {
            if (folderContents != null) {
                // Gson serialises the contents to a string, which is then parsed back into a
                // JSONObject, so "content" is nested as an object and not as a quoted string.
                JSONObject contentObj = new JSONObject(gson.toJson(folderContents));
                jsonObject.put("content", contentObj);
            } else {
                // A null folderContents still sends "content" as an empty object {}.
                jsonObject.put("content", new JSONObject());
            }
            jsonObject.put("post_action", subject);
        } catch (JSONException e) {
            // On a JSON failure the error is only logged, and whatever keys were added so far are
            // still sent; for example, a failure on the first put leaves "{}".
            Log.e("s7.e", "exception caught while constructing json during pre-share " + e.getMessage());
        }
        
        String jsonString = jsonObject.toString();
        MediaType.Companion.getClass();
        MediaType mediaType = MediaType.Companion.get("application/json");
        RequestBody.Companion.getClass();
        // OkHttp's create(String, MediaType) encodes the string with the media type's charset,
        // falling back to UTF-8 when none is given.
        RequestBody requestBody = RequestBody.Companion.create(jsonString, mediaType);
        
        return remoteDataSource.itemApi.preShare(folderId, requestBody, message, defaultToken, Locale.getDefault().getLanguage());
    }

    @Override
    public Observable shareItem(@NonNull RollTokens rollTokens, @NonNull String target, @NonNull String target2, @NonNull String target3) {
        // target goes first, ahead of rollTokens, followed by target2, target3 and the language.
        return remoteSource.itemApi.shareItems(target, rollTokens, target2, target3, Locale.getDefault().getLanguage());
    }

    @Override
    public Observable<Folder2> createCollection(String token, @NonNull String type, @NonNull String fail, @NonNull String userToken) {
        ItemRequestBuilder remoteDataSource = this.remoteSource;
        remoteDataSource.getClass();
        // A null parent token becomes "", so the service always receives a string.
        String parentToken = token == null ? "" : token;
        return remoteDataSource.itemApi.getFolder(parentToken, type, fail, userToken, Locale.getDefault().getLanguage());
    }

    @Override
    public Observable updateCollection(@NonNull Folder2 folder, @NonNull String itemTaskId, String itemId, String itemPosition, @NonNull String imageUrl) {
        ItemRequestBuilder remoteDataSource = this.remoteSource;
        remoteDataSource.getClass();
        
        // The move flag is true only when the requested sort value differs from the folder's
        // current sort mode; for example, a current mode of "user" with a requested "name" gives
        // "true". getSortOptions().getMode() must be non-null.
        boolean shouldMove = !itemTaskId.equals(folder.getSortOptions().getMode());
        String shouldMoveStr = String.valueOf(shouldMove);
        String sortValue = itemTaskId;
        
        // itemTaskId serves as the new sort value, and the sixth argument is always the string
        // "true".
        return remoteDataSource.itemApi.updateSortOrder(
                folder.getToken(),
                shouldMoveStr,
                sortValue,
                itemId,
                itemPosition,
                String.valueOf(true),
                imageUrl,
                "Update sort order",
                Locale.getDefault().getLanguage()
        );
    }

    @Override
    public Observable setNotificationsMuted(@NonNull String folderToken, String allowMentions, @NonNull String opId, boolean muted) {
        // The boolean muted is passed as it is, while allowMentions and opId are passed as
        // strings.
        return remoteSource.itemApi.toggleNotifications(folderToken, muted, allowMentions, opId, "Toggle folder notification settings", Locale.getDefault().getLanguage());
    }

    @Override
    public Observable createFolder(@NonNull String parentToken, @NonNull String name, @NonNull String opId) {
        ItemRequestBuilder remoteDataSource = this.remoteSource;
        // The created-items counter is bumped when the Observable is built, before any
        // subscription, so it counts even if the request later fails or is never run.
        remoteDataSource.tracker.incrementItemsCreatedCount();
        return remoteDataSource.itemApi.createFolder(parentToken, name, opId, "Create Folder", Locale.getDefault().getLanguage());
    }

    /**
     * Builds the email body from the arguments. type becomes to_email, fail becomes cc_email,
     * userToken becomes bcc_email, targetToken becomes the subject and imageUrl becomes the
     * message. itemId and imageName go to sendEmail as separate arguments.
     */
    @Override
    public Observable updateTemplate(@NonNull String itemId, EmailPreview shareData, @NonNull String type, @NonNull String fail, @NonNull String userToken, @NonNull String targetToken, @NonNull String imageUrl, @NonNull String imageName) {
        ItemRequestBuilder remoteDataSource = this.remoteSource;
        remoteDataSource.getClass();
        
        JSONArray itemIdsJson = new JSONArray();
        JSONArray rollIdsJson = new JSONArray();
        String rollToken = "";
        int totalItems = 0;
        
        // With null shareData the body still carries empty id arrays, roll_id "" and total_items
        // 0. When shareData is present, its id lists must be non-null, because they are iterated.
        if (shareData != null) {
            for (String id : shareData.getItemIds()) {
                itemIdsJson.put(id);
            }
            for (String id : shareData.getRollIds()) {
                rollIdsJson.put(id);
            }
            // The roll token is used only when roll data is present; otherwise roll_id stays "".
            if (shareData.getRollData() != null) {
                rollToken = shareData.getRollData().getToken();
            }
            totalItems = shareData.getTotalItems();
        }
        
        JSONObject emailData = new JSONObject();
        try {
            emailData.put("item_ids_to_include_in_email", itemIdsJson);
            emailData.put("roll_ids_to_include_in_email", rollIdsJson);
            emailData.put("roll_id", rollToken);
            emailData.put("total_items", totalItems);
            emailData.put("to_email", type);
            emailData.put("cc_email", fail);
            emailData.put("bcc_email", userToken);
            emailData.put("subject", targetToken);
            emailData.put("message", imageUrl);
        } catch (JSONException e) {
            // As in fetchTemplate, a failure is only logged, and the keys added so far are still
            // sent.
            Log.e("s7.e", "exception caught while constructing json during post_email " + e.getMessage());
        }
        
        ItemWebService itemWebService = remoteDataSource.itemApi;
        String jsonString = emailData.toString();
        MediaType.Companion.getClass();
        MediaType mediaType = MediaType.Companion.get("application/json");
        RequestBody.Companion.getClass();
        RequestBody requestBody = RequestBody.Companion.create(jsonString, mediaType);
        
        String localeString = Locale.getDefault().getLanguage();
        
        return itemWebService.sendEmail(itemId, requestBody, imageName, "Send Email", localeString);
    }

    @Override
    public Observable<MyStuffItem> uploadItem(@NonNull String imageName, @NonNull String defaultToken, @NonNull String task, @NonNull String title, Uri folderToken, int imageHeight, int itemId2, @NonNull String targetAudienceId, String targetAudienceName, @NonNull String description, @NonNull String description2, @NonNull String userToken) {
        // With a Uri, the image is uploaded first and SaveItemFunction uses that result to save
        // the item. Without one, updateItem runs directly with "" in the two slots the upload path
        // would fill.
        if (folderToken != null) {
            Observable singleAndCallback = apiClient.addImageAsync(folderToken, imageHeight, itemId2, defaultToken, description2, userToken);
            SaveItemFunction saveItemFunction = new SaveItemFunction(this, description2, userToken, imageName, defaultToken, task, title, imageHeight, itemId2, targetAudienceId, targetAudienceName, description);
            Observable result = singleAndCallback.flatMap(saveItemFunction, false);
            // ActionCallback(this, 0, defaultToken) is the last step on both branches, so both
            // return the same kind of result.
            return result.flatMap(new ActionCallback(this, 0, defaultToken), false);
        } else {
            ItemRequestBuilder remoteDataSource = this.remoteSource;
            // The argument order differs from the SaveItemFunction call above: description2 and
            // userToken lead, and the two "" values sit ninth and last.
            Observable updateItemSingle = remoteDataSource.updateItem(description2, userToken, imageName, defaultToken, task, title, imageHeight, itemId2, "", targetAudienceId, targetAudienceName, description, "");
            return updateItemSingle.flatMap(new ActionCallback(this, 0, defaultToken), false);
        }
    }

    @Override
    public Observable unshareItem(@NonNull RollTokens rollTokens, @NonNull String target, @NonNull String target2) {
        // Calls the service's copyItem under the label "Copy Item", with target2 first and the
        // language third.
        return remoteSource.itemApi.copyItem(target2, rollTokens, Locale.getDefault().getLanguage(), target, "Copy Item");
    }

    /**
     * Sends {"item": {"name": title, "description": description}} and adds "updated_at" only when
     * it is not blank. previousToken and dataToken go as separate service arguments.
     */
    @Override
    public Observable<MyStuffItem> updateItemFields(@NonNull String token, @NonNull String itemToken, @NonNull String title,
                              @NonNull String description, @NonNull String updatedAt,
                              @NonNull String previousToken, @NonNull String dataToken) {
        ItemRequestBuilder remoteDataSource = this.remoteSource;
        remoteDataSource.getClass();
        
        JSONObject requestBody = new JSONObject();
        JSONException jsonException;
        try {
            JSONObject itemObject = new JSONObject();
            itemObject.put("name", title);
            itemObject.put("description", description);
            requestBody.put("item", itemObject);
            if (AppUtils.isNotBlank(updatedAt)) {
                requestBody.put("updated_at", updatedAt);
            }
        } catch (JSONException e) {
            // On a JSON failure the exception is logged and the partial body is still sent.
            jsonException = e;
            Logger2.d(jsonException);
        }
        
        String bodyString = requestBody.toString();
        MediaType.Companion.getClass();
        MediaType mediaType = MediaType.Companion.get("application/json");
        RequestBody.Companion.getClass();
        RequestBody body = RequestBody.Companion.create(bodyString, mediaType);
        
        return remoteDataSource.itemApi.updateItemBody(token, itemToken, body, Locale.getDefault().getLanguage(), previousToken, dataToken);
    }

    @Override
    public Observable updateItemImage(@NonNull String itemId, @NonNull String type, @NonNull String targetAudienceId, @NonNull String targetAudienceName, Uri imageUri, int imageWidth, int imageHeight, String description, String description2, @NonNull String imageUrl, String imageType, String labelId, @NonNull String userToken) {
        // With a Uri, the image is uploaded under the label "Edit Item" and EditItemFunction
        // applies the edit, followed by ActionCallback. Without one, updateItem is followed by
        // TaskDispatcher(this, 1, type) instead, so the two branches finish through different
        // functions.
        if (imageUri != null) {
            Observable singleAndCallback = apiClient.addImageAsync(imageUri, imageWidth, imageHeight, type, userToken, "Edit Item");
            EditItemFunction editFunction = new EditItemFunction(this, userToken, itemId, type, targetAudienceId, targetAudienceName, imageWidth, imageHeight, description, description2, imageUrl, labelId);
            Observable res = singleAndCallback.flatMap(editFunction, false);
            return res.flatMap(new ActionCallback(this, 0, type), false);
        } else {
            ItemRequestBuilder remoteDataSource = this.remoteSource;
            Observable res = remoteDataSource.updateItem(userToken, "Edit Item", itemId, type, targetAudienceId, targetAudienceName, imageWidth, imageHeight, imageType, description, description2, imageUrl, labelId);
            return res.flatMap(new TaskDispatcher(this, 1, type), false);
        }
    }

    @Override
    public Observable saveFields(@NonNull Folder2 folder, boolean x, @NonNull LinkedHashMap linkedHashMap, @NonNull String userToken) {
        RequestBody requestBody;
        
        ItemRequestBuilder remoteDataSource = this.remoteSource;
        remoteDataSource.getClass();
        
        try {
            JSONObject dataObject = new JSONObject();
            Iterator iterator = linkedHashMap.entrySet().iterator();
            JSONArray foldersArray = new JSONArray();
            JSONArray itemsArray = new JSONArray();
            
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Object key = entry.getKey();
                // Folder2 keys go to "children" and MyStuffItem keys go to "items"; keys of any
                // other type are skipped. For example, {folderA→0, item1→1} gives children
                // [["A",0]] and items [["t1",1]].
                if (key instanceof Folder2) {
                    JSONArray itemArray = new JSONArray();
                    itemArray.put(((Folder2) entry.getKey()).getToken());
                    itemArray.put(entry.getValue());
                    foldersArray.put(itemArray);
                } else if (key instanceof MyStuffItem) {
                    JSONArray folderArray = new JSONArray();
                    folderArray.put(((MyStuffItem) entry.getKey()).getToken());
                    folderArray.put(entry.getValue());
                    itemsArray.put(folderArray);
                }
            }
            dataObject.put("children", foldersArray);
            dataObject.put("items", itemsArray);
            // reset is sent as the string "true" or "false", not as a JSON boolean.
            dataObject.put("reset", String.valueOf(x));
            dataObject.put("simple_response", "true");
            
            // A non-special folder in "folder" sort mode is switched to "user" mode, and set_mode
            // asks the server to store that switch. Every other folder sends its current mode
            // unchanged and no set_mode.
            if (!folder.isSpecialFolder() && folder.getSortOptions().getMode().equals("folder")) {
                dataObject.put("sort_mode", "user");
                dataObject.put("set_mode", "true");
            } else {
                String sortMode = folder.getSortOptions().getMode();
                dataObject.put("sort_mode", sortMode);
            }
            
            String jsonString = dataObject.toString();
            MediaType.Companion.getClass();
            MediaType mediaType = MediaType.Companion.get("application/json");
            RequestBody.Companion.getClass();
            requestBody = RequestBody.Companion.create(jsonString, mediaType);
        } catch (JSONException exception) {
            Logger2.d(exception);
            // If building the body fails, the service receives a null request body.
            requestBody = null;
        }
        
        String folderToken = folder.getToken();
        String localeString = Locale.getDefault().getLanguage();
        
        return remoteDataSource.itemApi.updateSortOrderLayout(folderToken, requestBody, userToken, "Update sort order", localeString);
    }

    @Override
    public Observable cancelUpload(@NonNull String userToken, @NonNull String folderId) {
        ItemRequestBuilder remoteDataSource = this.remoteSource;
        remoteDataSource.getClass();
        String localeString = Locale.getDefault().getLanguage();
        return remoteDataSource.itemApi.calculateStorage(userToken, folderId, "Calculate Folder Data Storage Used", localeString);
    }

    /**
     * The Folder2 argument named itemId supplies the permissions, the current layout and the
     * token. defaultToken is the requested view mode.
     */
    @Override
    public Observable<Result> fetchItemDetails(@NonNull Folder2 itemId, @NonNull String defaultToken, @NonNull String folderToken, @NonNull String fail, @NonNull String type, @NonNull String userToken, @NonNull String userRoleType) {
        ItemRequestBuilder remoteDataSource = this.remoteSource;
        remoteDataSource.getClass();
        
        MultipartBody.Builder multipartBody = new MultipartBody.Builder();
        multipartBody.addFormDataPart("simple_response", "true");
        
        // View options are sent only for users who can edit or manage the folder, or when the
        // requested mode is "user". Otherwise only simple_response and view_mode are sent, plus
        // set_mode when the mode changes.
        if (PermissionLetters.canEdit(itemId.getPermissionOrEmpty()) || PermissionLetters.canManage(itemId.getPermissionOrEmpty()) || defaultToken.equals("user")) {
            multipartBody.addFormDataPart("folder_view_options[item_view_option]", folderToken);
            multipartBody.addFormDataPart("folder_view_options[reaction_view_option]", fail);
            multipartBody.addFormDataPart("folder_view", type);
        }
        
        multipartBody.addFormDataPart("view_mode", defaultToken);
        
        String oldView = itemId.getLayout().getMode();
        // set_mode is added only when the requested mode differs from the folder's layout mode;
        // for example, layout "grid" with request "list" adds it.
        if (!defaultToken.equals(oldView)) {
            multipartBody.addFormDataPart("set_mode", "true");
        }
        
        String token = itemId.getToken();
        MultipartBody body = multipartBody.build();
        
        // Unlike most calls here, no language code or action label is sent.
        return remoteDataSource.itemApi.updateFolderView(userToken, userRoleType, token, body);
    }

    @Override
    public ObservableOnErrorNext watchUploads(@NonNull String brandKey, @NonNull String brandValue, @NonNull String folderToken, @NonNull String brandingMode, @NonNull String brandingObjectId, @NonNull String userToken) {
        ItemRequestBuilder remoteDataSource = this.remoteSource;
        remoteDataSource.getClass();
        
        JSONObject brandingData = new JSONObject();
        try {
            // Each branding field is added only when it is not blank, so blank arguments give a
            // smaller body and, when all are blank, "{}".
            if (AppUtils.isNotBlank(brandingMode)) {
                brandingData.put("branding_mode", brandingMode);
            }
            if (AppUtils.isNotBlank(brandingObjectId)) {
                brandingData.put("branding_object_id", brandingObjectId);
            }
            if (AppUtils.isNotBlank(brandKey)) {
                // Only the key is checked. brandValue is stored under it as given, so brandKey
                // "logo" with value "x" gives {"logo":"x"}, even when the value is blank.
                brandingData.put(brandKey, brandValue);
            }
        } catch (JSONException exception) {
            Logger2.d(exception);
        }
        
        String jsonString = brandingData.toString();
        MediaType.Companion.getClass();
        MediaType mediaType = MediaType.Companion.get("application/json");
        RequestBody.Companion.getClass();
        RequestBody body = RequestBody.Companion.create(jsonString, mediaType);
        
        Observable single = remoteDataSource.itemApi.setBrand(
            folderToken, body, "Set Brand to folder", userToken, Locale.getDefault().getLanguage());
        // A 422 confirmation answer becomes a folder carrying the gate (BrandConfirmationErrorFunction),
        // applied as the error step of the returned ObservableOnErrorNext.
        Observable chainedSingle = single;
        BrandConfirmationErrorFunction function = new BrandConfirmationErrorFunction();
        return new ObservableOnErrorNext<>(chainedSingle, function, false);
    }

    @Override
    public Observable unlinkItem(@NonNull RollTokens uris, @NonNull String userToken, @NonNull String folderId, @NonNull String itemId) {
        return remoteSource.itemApi.unlinkFromFolder(userToken, uris, folderId, itemId, Locale.getDefault().getLanguage());
    }

    @Override
    public Observable<Folder2> uploadCollectionImage(@NonNull String title, @NonNull String fail, String message, String actionUrl, Uri actionDetail, int width, int height, @NonNull String timePeriod, @NonNull String userToken) {
        // With a Uri, the image is uploaded and ShareItemFunction finishes the call. Height is
        // passed before width to both the upload and the function.
        if (actionDetail != null) {
            Observable singleAndCallback = apiClient.addImageAsync(actionDetail, height, width, title, timePeriod, userToken);
            ShareItemFunction function = new ShareItemFunction(this, title, fail, message, actionUrl, height, width, timePeriod, userToken);
            return singleAndCallback.flatMap(function, false);
        }
        // Without a Uri, createItem is called directly with "" in the fifth slot.
        return remoteSource.createItem(title, fail, message, actionUrl, "", height, width, timePeriod, userToken);
    }

    @Override
    public Observable deleteItemById(@NonNull String id, @NonNull String type) {
        ItemRequestBuilder remoteDataSource = this.remoteSource;
        remoteDataSource.getClass();
        String localeString = Locale.getDefault().getLanguage();
        // Calls the service's deleteItem with id and type under the label "Retrieve Folder Image
        // Collection".
        return remoteDataSource.itemApi.deleteItem(id, type, "Retrieve Folder Image Collection", localeString);
    }

    @Override
    public Observable renameItem(@NonNull String id, @NonNull String targetToken) {
        Observable single;
        ItemRequestBuilder remoteDataSource = this.remoteSource;
        remoteDataSource.getClass();
        String localeString = Locale.getDefault().getLanguage();
        
        // Fetches the brands for id and targetToken, then maps the response through
        // CallbackDispatcher(1, remoteDataSource), which receives the request builder and not this
        // repository.
        single = remoteDataSource.itemApi.fetchBrands(id, targetToken, "Get Brands", localeString)
                .flatMap(new CallbackDispatcher(1, remoteDataSource), false);
        return single;
    }

    @Override
    public Observable checkSync(String id, @NonNull String folderToken, @NonNull String pollType) {
        ItemRequestBuilder remoteDataSource = this.remoteSource;
        remoteDataSource.getClass();

        // A null id becomes "", so polling can start before an id is known.
        String safeId = (id == null) ? "" : id;
        // The literal true flag is always sent. PollStatusFunction, the same mapper moveItem uses,
        // then turns each status response into the result.
        Observable single = remoteDataSource.itemApi.checkAsyncStatus(safeId, folderToken, true, pollType, "Folder Polling", Locale.getDefault().getLanguage());
        PollStatusFunction callback = new PollStatusFunction();
        
        Observable result = single.flatMap(callback, false);
        return result;
    }

    /**
     * Fetches the item again and writes its fresh details to the local item store before handing
     * it on.
     */
    @Override
    public Observable refreshItem(@NonNull String itemUrl, @NonNull String clientId) {
        // Passes "" in the slot where fetchItem passes defaultToken, and stops after
        // ActionCallback, with no MultiActionCallback step.
        return remoteSource.itemApi.fetchUseCaseMessage(itemUrl, "", clientId, "Retrieve Item", Locale.getDefault().getLanguage())
                .flatMap((io.reactivex.functions.Function) new ActionCallback(this, 0, itemUrl), false);
    }
}
