/*
 * Retrofit declaration of the GET call for recent folder options, returning a MyStuffPage as an
 * RxJava Observable; op-id and op-name go as headers and the rest as query parameters.
 */
package app.folderoptions;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.MyStuffPage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface RecentFolderOptionsApi {

    @GET("/api/v1/folder_options/recent")
    Observable<MyStuffPage>
    getRecentFolderOptions(@Query("all") @NonNull String isReadAll,
                           @Query("list") String recentMode,
                           @Header("op-id") @NonNull String opId,
                           @Header("op-name") @NonNull String opName,
                           @Query("locale") @NonNull String locale);
}
