package com.tallatia.tallatia.mystuff.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Share record whose email list starts empty, not null.
 */
public final class ShareRecord {
    @sx.b_2("created_at")
    private long createdAt;

    @sx.b_2("updated_at")
    private long updatedAt;

    @sx.b_2("emails")
    private List<String> emails = new ArrayList<>();
    /**
     * Carries no serialized-name annotation, unlike the other fields.
     */
    public List<String> invitees = new ArrayList<>();

    public final List<String> getEmails()
    {
        return emails;
    }
}
