package app.matches;

import java.util.ArrayList;
import java.util.List;

import sx.b_2;

public final class ShadingMatch {

    /**
     * Bound to the user_matches key; starts as an empty list.
     */
    @b_2("user_matches")
    private List<String> matches = new ArrayList<>();

    public List<String> getMatches() {
        return matches;
    }

}
