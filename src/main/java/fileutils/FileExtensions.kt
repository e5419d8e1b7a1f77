package fileutils

import java.io.File

/**
 * Deletes this directory together with everything under it. Returns false when some file could
 * not be deleted; the files deleted before that stay deleted.
 */
fun File.deleteDirectory(): Boolean = deleteRecursively()
