package app.share;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.mystuff.data.ApiResponse;

import k00.g_2;

import l20.g0_2;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SnapshotApi {

    /**
     * Header names here use underscores (op_id, op_name). The email endpoint below uses dashes, so
     * the two must not be unified without matching server changes.
     */
    @POST("/api/v1/link_snapshots/pre_sharing")
    g_2<EmailPreview> createPreSharingSnapshot(@Body @NonNull g0_2 jsonObject,
                                               @Header("op_id") @NonNull String opId,
                                               @Header("op_name") @NonNull String opName,
                                               @Query("locale") @NonNull String locale);

    @POST("/api/v1/link_snapshots/email")
    g_2<ApiResponse> createEmailSnapshot(@Body g0_2 jsonObject,
                                         @Header("op-id") @NonNull String opId,
                                         @Header("op-name") @NonNull String opName,
                                         @Query("locale") @NonNull String locale);
}
