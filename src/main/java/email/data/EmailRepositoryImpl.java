/*
 * Implements EmailRepository by handing each call to the EmailApi inside its holder, adding a
 * fixed op-name and the device's current language; the holder and its api must be set before
 * either method runs.
 */
package email.data;

import androidx.annotation.NonNull;

import java.util.Locale;

import io.reactivex.Observable;

public final class EmailRepositoryImpl implements EmailRepository {
    public EmailApiHolder api;

    @Override // email.data.EmailRepository
    public final Observable forgetEmail(@NonNull String email, @NonNull String itemId) {
        EmailApiHolder emailApiHolder = this.api;
        // itemId travels as the op-id header, and Locale.getDefault().getLanguage() gives a code
        // such as "en" for the locale query.
        return emailApiHolder.api.deleteKnownEmail(email, itemId, "Forget Email", Locale.getDefault().getLanguage());
    }

    @Override // email.data.EmailRepository
    public final Observable retrieveKnownEmails(@NonNull String itemId) {
        EmailApiHolder emailApiHolder = this.api;
        return emailApiHolder.api.fetchKnownEmails(itemId, "retrieve_known_emails", Locale.getDefault().getLanguage());
    }
}
