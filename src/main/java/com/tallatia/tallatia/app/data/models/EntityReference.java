/*
 * Wraps a single entity id that Gson writes as "entity_id"; the id can be set but not read back.
 */
package com.tallatia.tallatia.app.data.models;

import com.google.gson.annotations.SerializedName;

public final class EntityReference {

    @SerializedName("entity_id")
    private String entityId;

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
