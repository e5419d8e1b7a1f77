/*
 * Gson-mapped result of a domain check: Wrap items under "acceptable", an "is_allowed" flag and an
 * optional ErrorResponse warning, read through getters.
 */
package app.domains.settings;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.google.gson.annotations.SerializedName;
import api.errors.ErrorResponse;
import java.util.ArrayList;
import java.util.List;

public final class DomainCheckResult {

    /**
     * Initialized empty, so a new instance returns an empty list instead of null.
     */
    @SerializedName("acceptable")
    private List<Wrap> acceptable = new ArrayList<>();

    @SerializedName("is_allowed")
    private boolean isAllowed;

    @SerializedName("warning_info")
    private ErrorResponse warningInfo;

    public List<Wrap> getAcceptable() {
        return acceptable;
    }
    public ErrorResponse getWarningInfo() {
        return warningInfo;
    }
    public boolean isAllowed() {
        return isAllowed;
    }
}
