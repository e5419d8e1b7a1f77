package app.mystuff.folder;

/**
 * Parent of the live camera screen: told when the camera screen closes, so it can restore what the
 * camera covered.
 */
public interface FolderActionListener {

    /** The camera screen was closed. */
    void onDismissed();
}
