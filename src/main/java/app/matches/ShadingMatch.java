/*
 * Gson model whose matches list is read from the JSON key user_matches.
 */
package app.matches;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ShadingMatch {

    @SerializedName("user_matches")
    private List<String> matches = new ArrayList<>();

    public List<String> getMatches() {
        return matches;
    }

}
