package notifications;

import json.JsonKey;

public final class NewCountResponse {

    /**
     * Defaults to 0 when the key is absent from the response.
     */
    @JsonKey("new_count")
    private int newCount;

    public final int getNewCount() {
        return newCount;
    }
}
