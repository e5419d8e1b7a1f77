package app.files;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileUtils {

    /**
     * Attempt to create the folder represented by the provided file. The file is
     * automatically removed if it exists and is not a directory.
     *
     * @param folder to be created if needed
     * @throws IOException if there is an error creating the folder
     */
    public static void ensureDirectory(File folder) throws DirectoryCreateException {

        // A plain file at the path is deleted first so a directory can be made there.
        if (folder.exists()) {
            // if exists and is a file - delete it
            if (!folder.isDirectory()) {
                if (!folder.delete()) {
                    // An error occurred deleting it
                    final String msg = folder.getAbsolutePath();
                    // When the blocking file cannot be deleted, the thrown exception carries a
                    // FileBlockedException as its cause.
                    FileBlockedException err = new FileBlockedException(folder.getAbsolutePath());
                    final DirectoryCreateException dirErr = new DirectoryCreateException(msg);
                    dirErr.initCause(err);

                    throw dirErr;
                }
            }
        }

        // mkdirs also returns false when the directory already exists, so failure is reported only
        // if no directory is there afterwards.
        if (!folder.mkdirs()) {
            // failed to create folder?
            if (!folder.isDirectory()) {
                throw new DirectoryCreateException(folder.getAbsolutePath());
            }
        }
    }

    /**
     * Renames src to dest, deleting dest first, and throws if the rename fails.
     * @throws IOException if the rename operation fails
     */
    public static void moveFile(File src, File dest) throws RenameFailedException {
        final Throwable cause;

        // getClass throws NullPointerException for a null src before dest is touched.
        src.getClass();
        // dest is removed before the rename is tried, and stays removed if the rename fails; the
        // delete result is ignored.
        dest.delete();

        if (!src.renameTo(dest)) {

            // The cause is chosen in order: dest still present, missing source parent, missing
            // source; otherwise none.
            if (dest.exists()) {
                cause = new FileBlockedException(dest.getAbsolutePath());
            } else if (src.getParentFile() != null && !src.getParentFile().exists()) {
                cause = new SourceNotFoundException(src.getAbsolutePath());
            } else if (!src.exists()) {
                cause = new FileNotFoundException(src.getAbsolutePath());
            } else {
                cause = null;
            }

            final RenameFailedException err = new RenameFailedException(
                    "Unknown error renaming " + src.getAbsolutePath() +
                            " to " + dest.getAbsolutePath());

            err.initCause(cause);

            throw err;
        }
    }

    public static final class DirectoryCreateException extends IOException {
        public DirectoryCreateException(String message) {
            super(message);
        }
    }

    /**
     * Extends FileNotFoundException, so handlers for that type also catch a missing source parent.
     */
    public static final class SourceNotFoundException extends FileNotFoundException {
        public SourceNotFoundException(String message) {
            super(message);
        }
    }

    public static final class FileBlockedException extends IOException {
        public FileBlockedException(String message) {
            super(message);
        }
    }
    
    public static final class RenameFailedException extends IOException {
        public RenameFailedException(String message) {
            super(message);
        }
    }
}
