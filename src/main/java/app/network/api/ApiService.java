package app.network.api;

import com.tallatia.tallatia.app.data.models.PostResponse;

import l20.MultipartBody;

import o30.POST;
import o30.Url;
import o30.Body;

import k30.Call;

/**
 * Retrofit-style API whose endpoint URL is given per call.
 */
public interface ApiService {
    /**
     * No fixed path is set, so the URL argument is the whole target.
     */
    @POST
    Call<PostResponse> fetchModel(
            @Url String path,
            @Body MultipartBody body
    );

}
