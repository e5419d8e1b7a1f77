package callbacks;

/**
 * Receives the value the user picked, e.g. the colour string of a tapped swatch in the note text
 * colour picker.
 */
public interface ValueCallback2 {

    void onResult(Object value);
}
