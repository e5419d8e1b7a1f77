/*
 * Declares three Retrofit endpoints for forgot-password: a form POST that sends the email, a GET
 * that checks a reset token, and a form PUT that sets the new password. Every call sends op-id and
 * op-name headers, and each returns Observable<Result>.
 */
package forgotpassword;

import com.tallatia.tallatia.mystuff.data.Result;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ForgotPasswordApi {

    /**
     * locale goes in the query string and user_email in the form body.
     */
    @FormUrlEncoded
    @POST("/api/v1/forgot_password")
    Observable<Result> requestPasswordReset(@Field("user_email") String userEmail,
                                     @Header("op-id") String caller,
                                     @Header("op-name") String operation,
                                     @Query("locale") String locale
    );

    /**
     * The token is part of the path, and this call has no body and no locale.
     */
    @GET("/api/v1/forgot_password/{token}")
    Observable<Result> validateForgotPasswordToken(@Path("token") String token,
                                            @Header("op-id") String caller,
                                            @Header("op-name") String operation
    );

    /**
     * The token goes in the path, and both the password and its confirmation go in the form body.
     */
    @FormUrlEncoded
    @PUT("/api/v1/forgot_password/{token}")
    Observable<Result> resetPassword(@Path("token") String token,
                              @Field("password") String password,
                              @Field("password_confirmation") String passwordConfirmation,
                              @Header("op-id") String caller,
                              @Header("op-name") String operation,
                              @Query("locale") String locale
    );
}
