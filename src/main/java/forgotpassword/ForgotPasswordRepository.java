package forgotpassword;

import androidx.annotation.NonNull;

import k00.g_2;

/**
 * Callers give only their own id; operation names and locale are filled in by the implementation.
 */
public interface ForgotPasswordRepository {

    g_2 requestPasswordReset(@NonNull String userEmail, @NonNull String caller);

    g_2 validateForgotPasswordToken(@NonNull String token, @NonNull String caller);

    g_2 resetPassword(@NonNull String token, @NonNull String password, @NonNull String passwordConfirmation, @NonNull String caller);
}
