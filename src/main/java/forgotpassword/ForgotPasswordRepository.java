/*
 * Declares the three forgot-password calls, each returning an untyped Observable. The caller
 * argument becomes the op-id header in ForgotPasswordRepositoryImpl.
 */
package forgotpassword;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

public interface ForgotPasswordRepository {

    Observable requestPasswordReset(@NonNull String userEmail, @NonNull String caller);

    Observable validateForgotPasswordToken(@NonNull String token, @NonNull String caller);

    Observable resetPassword(@NonNull String token, @NonNull String password, @NonNull String passwordConfirmation, @NonNull String caller);
}
