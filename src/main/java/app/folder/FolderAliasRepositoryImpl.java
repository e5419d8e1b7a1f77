/*
 * Turns a list of folder tokens into alias-creation requests against FolderAliasApi under one
 * parent token. A single token goes as a form-encoded request; any other count is serialized into
 * a JSON body for the batch endpoint. Both paths send the default locale's language code.
 */
package app.folder;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.FolderAliases;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FolderAliasRepositoryImpl implements FolderAliasRepository {

    public FolderAliasApiHolder apiHolder;

    @Override
    public final Observable createAliases(@NonNull ArrayList moveResult, @NonNull String parentToken, @NonNull String opId, @NonNull String opName) {
        Observable<FolderAliases> s;
        FolderAliasApiHolder holder = this.apiHolder;
        // Dereferences the holder, so a missing apiHolder throws NullPointerException before any
        // request is built.
        holder.getClass();
        // Only a size of exactly 1 takes the single path; an empty list goes to create_many with
        // an empty folder_tokens array.
        if (moveResult.size() == 1) {
            String token = (String) moveResult.get(0);
            String locale = Locale.getDefault().getLanguage();
            s = holder.apiService.createFolderAlias(parentToken, token, opId, opName, locale);
        } else {
            RequestBody body = null;
            try {
                JSONArray aliasesJson = new JSONArray();

                Iterator it = moveResult.iterator();

                while (it.hasNext()) {
                    // Each element is cast to String, so a non-String entry throws
                    // ClassCastException.
                    aliasesJson.put((String) it.next());
                }

                JSONObject jParams = new JSONObject();
                jParams.put("folder_tokens", aliasesJson);
                jParams.put("parent_token", parentToken);

                // Example: tokens ["a","b"] with parent "p" give an object holding folder_tokens
                // ["a","b"] and parent_token "p", sent as application/json.
                String json = jParams.toString();
                MediaType.Companion.getClass();
                MediaType mediaTypeJson = MediaType.Companion.get("application/json");
                RequestBody.Companion.getClass();
                body = RequestBody.Companion.create(json, mediaTypeJson);
            } catch (JSONException e) {
                Logger2.logError(e);
            }
            String locale = Locale.getDefault().getLanguage();
            s = holder.apiService.createFolderAliases(body, opId, opName, locale);
        }

        return s;
    }

}
