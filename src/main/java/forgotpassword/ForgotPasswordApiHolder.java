/*
 * Holds the public, mutable Retrofit API instance used by ForgotPasswordRepositoryImpl.
 */
package forgotpassword;

public final class ForgotPasswordApiHolder {

    public ForgotPasswordApi api;
}
