package app.comments.listeners;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.UserProfile;

/**
 * Listener for picking a user.
 */
public interface UserPickListener {
    /**
     * Called with the profile the user selected, which is never null.
     */
    void onUserPicked(@NonNull UserProfile profile);
}
