package com.tallatia.tallatia.app.data.models;

import java.util.ArrayList;
import java.util.List;

import sx.b_2;

public final class WrapAvailability {


    @b_2("available_wraps")
    private List<Wrap> availableWraps = new ArrayList<>();

    @b_2("unavailable_wraps")
    private List<ReasonWrap> unavailableWraps = new ArrayList<>();

    public List<Wrap> getAvailableWraps() {
        return availableWraps;
    }

    public List<ReasonWrap> getUnavailableWraps() {
        return unavailableWraps;
    }
}
