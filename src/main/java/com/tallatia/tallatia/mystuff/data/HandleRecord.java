/*
 * Gson model of a record with creation and update timestamps and a list of handle strings; only
 * the handles are exposed, as the list instance the record holds.
 */
package com.tallatia.tallatia.mystuff.data;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class HandleRecord {
    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("updated_at")
    private long updatedAt;

    @SerializedName("handles")
    private List<String> handles = new ArrayList<>();

    public final List<String> getHandles()
    {
        return handles;
    }
}
