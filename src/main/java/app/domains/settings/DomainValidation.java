/*
 * Gson-mapped result of validating a domain name: availability, ownership and name-validity flags
 * plus a list of error messages, read through getters.
 */
package app.domains.settings;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public final class DomainValidation {
    @SerializedName("available")
    private boolean available;
    @SerializedName("owned_by_user")
    private boolean ownedByUser;
    @SerializedName("valid_name")
    private boolean validName;
    /**
     * Starts empty, so a new instance returns an empty list instead of null.
     */
    @SerializedName("validation_errors")
    private List<String> validationErrors = new ArrayList<>();

    public List<String> getValidationErrors() {
        return validationErrors;
    }
    public boolean isAvailable() {
        return available;
    }
    public boolean isOwnedByUser() {
        return ownedByUser;
    }
    public boolean isValidName() {
        return validName;
    }
}
