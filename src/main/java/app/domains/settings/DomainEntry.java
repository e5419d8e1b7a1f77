/*
 * One domain record mapped by Gson; isInternal derives a flag from its type string.
 */
package app.domains.settings;

import com.google.gson.annotations.SerializedName;
import util.AppUtils;

public final class DomainEntry {
    @SerializedName("id")
    private String id;
    @SerializedName("domain")
    private String domain;
    @SerializedName("domain_type")
    private String domainType = "";
    @SerializedName("is_default")
    private boolean isDefault;
    @SerializedName("user_id")
    private String userId;

    public String getDomain() {
        return domain;
    }
    public String getId() {
        return id;
    }
    public boolean isDefault() {
        return isDefault;
    }
    /**
     * True only for the exact, case-sensitive type "internal"; "Internal" or the empty default
     * gives false.
     */
    public boolean isInternal() {
        return AppUtils.isNotBlank(domainType) && domainType.equals("internal");
    }
}
