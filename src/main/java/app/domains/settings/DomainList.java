/*
 * Gson wrapper for a "domains" array that can count its internal entries.
 */
package app.domains.settings;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public final class DomainList {
    @SerializedName("domains")
    private List<DomainEntry> domains = new ArrayList<>();

    public List<DomainEntry> getDomains() {
        return domains;
    }

    /**
     * An empty list gives 0; types internal, custom, internal give 2.
     */
    public int countInternalDomains() {
        int ct = 0;
        for(DomainEntry e: domains) {
            if (e.isInternal()) {
                ct++;
            }
        }
        return ct;
    }
}
