/*
 * Retrofit declarations for uploads. createUploadSession sends a form-encoded POST with the file
 * size, the destination folder token and name, and the file name, and returns an ExpiringLink.
 * createItem posts a raw request body and returns an ItemHolder. Both return a Call that the
 * caller has to execute or enqueue.
 */
package app.upload2;

import app.parcel.ItemHolder;

import com.tallatia.tallatia.app.data.models.ExpiringLink;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Body;
import retrofit2.Call;

public interface UploadApi
{
    @FormUrlEncoded
    @POST("/api/v1/uploads/sessions")
    Call<ExpiringLink> createUploadSession(@Field("file_size") String fileSize, @Field("save_to_folder_token") String saveToFolderToken,
            @Field("save_to_folder_name") String saveToFolderName, @Field("filename") String filename,
            @Header("op-id") String opId, @Header("op-name") String analyticsTag, @Query("locale") String locale);

    @POST("/api/v1/items/")
    Call<ItemHolder> createItem(@Body RequestBody body, @Header("op-id") String opId,
            @Header("op-name") String opName, @Query("locale") String locale);
}
