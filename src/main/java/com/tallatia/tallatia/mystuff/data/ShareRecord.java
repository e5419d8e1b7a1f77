/*
 * Gson model of a share with timestamps and an emails list exposed through getEmails; invitees is
 * a public field with no serialized name, so Gson maps it by its own field name.
 */
package com.tallatia.tallatia.mystuff.data;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class ShareRecord {
    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("updated_at")
    private long updatedAt;

    @SerializedName("emails")
    private List<String> emails = new ArrayList<>();
    public List<String> invitees = new ArrayList<>();

    public final List<String> getEmails()
    {
        return emails;
    }
}
