package forgotpassword;

import com.tallatia.tallatia.mystuff.data.Result;

import k00.g_2;

import o30.c_2;
import o30.e_2;
import o30.f_2;
import o30.i_2;
import o30.o_2;
import o30.p_2;
import o30.s_2;
import o30.t_2;

/**
 * Each call sends the caller and operation name as op-id and op-name headers; the reset calls also
 * send the locale as a query parameter.
 */
public interface ForgotPasswordApi {

    @e_2
    @o_2("/api/v1/forgot_password")
    g_2<Result> requestPasswordReset(@c_2("user_email") String userEmail,
                                     @i_2("op-id") String caller,
                                     @i_2("op-name") String operation,
                                     @t_2("locale") String locale
    );

    @f_2("/api/v1/forgot_password/{token}")
    g_2<Result> validateForgotPasswordToken(@s_2("token") String token,
                                            @i_2("op-id") String caller,
                                            @i_2("op-name") String operation
    );

    @e_2
    @p_2("/api/v1/forgot_password/{token}")
    g_2<Result> resetPassword(@s_2("token") String token,
                              @c_2("password") String password,
                              @c_2("password_confirmation") String passwordConfirmation,
                              @i_2("op-id") String caller,
                              @i_2("op-name") String operation,
                              @t_2("locale") String locale
    );
}
