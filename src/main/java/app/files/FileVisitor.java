/*
 * Callbacks reporting that a file was created, deleted, or failed.
 */
package app.files;

import java.io.File;

public interface FileVisitor {
    void onCreated(File file);
    void onDeleted(File file);
    void onFailed(File file);
}
