package callbacks;

/**
 * Receives taps on the suggestions tab shown at the bottom of a folder or item screen.
 */
public interface SuggestionsTabListener {

    /** The suggestions tab was tapped: the host opens the suggestions for its folder. */
    void onSuggestionsTabClicked();
}
