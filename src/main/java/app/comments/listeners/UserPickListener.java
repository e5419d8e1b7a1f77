package app.comments.listeners;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.PublicProfile;

/**
 * Listener for picking a user.
 */
public interface UserPickListener {
    /**
     * Called with the profile the user selected, which is never null.
     */
    void onUserPicked(@NonNull PublicProfile profile);
}
