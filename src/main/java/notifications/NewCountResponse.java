/*
 * Wraps the new_count integer of a JSON response; it stays 0 when the key is absent.
 */
package notifications;

import com.google.gson.annotations.SerializedName;

public final class NewCountResponse {

    @SerializedName("new_count")
    private int newCount;

    public final int getNewCount() {
        return newCount;
    }
}
