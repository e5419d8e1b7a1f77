/*
 * Repository contract that returns raw RxJava Observables, one to forget a single known email and
 * one to list them.
 */
package email.data;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

public interface EmailRepository {
    Observable forgetEmail(@NonNull String email, @NonNull String itemId);

    Observable retrieveKnownEmails(@NonNull String itemId);
}
