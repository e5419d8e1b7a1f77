package com.tallatia.tallatia.mystuff.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Handle record whose list starts empty, not null.
 */
public final class HandleRecord {
    @sx.b_2("created_at")
    private long createdAt;

    @sx.b_2("updated_at")
    private long updatedAt;

    @sx.b_2("handles")
    private List<String> handles = new ArrayList<>();

    public final List<String> getHandles()
    {
        return handles;
    }
}
