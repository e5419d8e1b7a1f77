/*
 * Retrofit call that POSTs a multipart body to a per-call URL and parses the reply as
 * PostResponse.
 */
package app.network.api;

import com.tallatia.tallatia.app.data.models.PostResponse;

import okhttp3.MultipartBody;

import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.http.Body;

import retrofit2.Call;

public interface ApiService {
    @POST
    Call<PostResponse> fetchModel(
            @Url String path,
            @Body MultipartBody body
    );

}
