/*
 * Splits wraps, as the server sends them, into those available and those unavailable, the latter
 * held as a reason type. Both lists start empty, so a field the JSON leaves out gives an empty
 * list rather than null.
 */
package com.tallatia.tallatia.app.data.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class WrapAvailability {


    @SerializedName("available_wraps")
    private List<Wrap> availableWraps = new ArrayList<>();

    @SerializedName("unavailable_wraps")
    private List<ReasonWrap> unavailableWraps = new ArrayList<>();

    public List<Wrap> getAvailableWraps() {
        return availableWraps;
    }

    public List<ReasonWrap> getUnavailableWraps() {
        return unavailableWraps;
    }
}
