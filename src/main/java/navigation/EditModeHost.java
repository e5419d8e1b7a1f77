package navigation;

/**
 * Host of a list screen that has an edit (selection) mode: told when the mode starts, and asked
 * to scroll its content back to the top when the mode ends.
 */
public interface EditModeHost {

    void onEditModeShown();

    void scrollToTop();
}
