/*
 * Forwards each call to apiHolder.api with a fixed op-name label; the request and reset calls also
 * add the current default language. apiHolder and its api must be set before any call.
 */
package forgotpassword;

import androidx.annotation.NonNull;

import java.util.Locale;

import io.reactivex.Observable;

public final class ForgotPasswordRepositoryImpl implements ForgotPasswordRepository {

	public ForgotPasswordApiHolder apiHolder;

	@Override
	public final Observable requestPasswordReset(@NonNull String userEmail, @NonNull String caller) {
		// Read on every call, so a change to the default locale affects the next request; the
		// value is a language code such as "en".
		String language = Locale.getDefault().getLanguage();
		return this.apiHolder.api.requestPasswordReset(userEmail, caller, "Forgot Password", language);
	}

	@Override
	public final Observable validateForgotPasswordToken(@NonNull String token, @NonNull String caller) {
		return this.apiHolder.api.validateForgotPasswordToken(token, caller, "Validate forgot password token");
	}

	@Override
	public final Observable resetPassword(@NonNull String token, @NonNull String password, @NonNull String passwordConfirmation, @NonNull String caller) {
		return this.apiHolder.api.resetPassword(token, password, passwordConfirmation, caller, "Reset Password", Locale.getDefault().getLanguage());
	}
}
