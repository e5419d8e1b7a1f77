package filenames

/**
 * Turns a picked file's name into an item title.
 */
object FileNamesHelper {
    /**
     * Drops the extension and turns underscores into spaces: "Holiday_plan.pdf" gives
     * "Holiday plan". A null or blank name gives "".
     */
    @JvmStatic
    fun cleanName(fileName: String?): String {
        if (fileName.isNullOrBlank()) return ""
        val dot = fileName.lastIndexOf('.')
        val base = if (dot > 0) fileName.substring(0, dot) else fileName
        return base.replace('_', ' ').trim()
    }
}
