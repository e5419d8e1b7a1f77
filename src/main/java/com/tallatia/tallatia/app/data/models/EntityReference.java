package com.tallatia.tallatia.app.data.models;

import sx.b_2;

public final class EntityReference {

    @b_2("entity_id")
    private String entityId;

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
