package email.data;

import androidx.annotation.NonNull;

import k00.g_2;

/**
 * Both calls take the item id that is sent as the op-id header.
 */
public interface EmailRepository {
    g_2 forgetEmail(@NonNull String email, @NonNull String itemId);

    g_2 retrieveKnownEmails(@NonNull String itemId);
}
