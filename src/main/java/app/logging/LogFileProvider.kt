package app.logging

import android.content.Context
import android.os.Build
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.util.Comparator

/**
 * Manages providing the log file for today's logs to be dumped in
 */
class LogFileProvider(private val context: Context, private val logFileUtils: LogUtils) {
    /**
     * Returns the file for the given date stamp under logs in the external files directory. On
     * first use it creates the file with a device header.
     */
    fun getLogFile(fileNameDateStamp: String): File {
        // Retrieve the 'logs' folder inside the app's external files directory
        val dir = File(context.getExternalFilesDir(null), "logs")
        
        // Create the directory if it doesn't exist
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // Append the '.txt' extension to the filenameDateStamp
        val fileName = "$fileNameDateStamp.txt"
        
        // Create a reference to the log file
        val file = File(dir, fileName)
        // Pruning and the header run only when the file for this stamp does not exist yet, so once
        // per stamp.
        if (!file.exists()) {
            // fileNameDateStamp returned by SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH).format(new Date())

            // Ensure we do not have an unnecessary amount of files laying around
            if (dir.listFiles()!!.size >= 7) {
                // Sort files by the last time they were modified and delete the oldest one.
                val oldestFile = dir.listFiles()?.sortedWith(LastModifiedComparator())?.get(0)

                oldestFile?.delete()
            }
            try {
                // Newly created file
                FileWriter(file, true).use { writer ->
                    writer
                        .append(logFileUtils.timestamp + " I Brand " + Build.BRAND)
                        .append("\n")
                        .append(logFileUtils.timestamp + " I Device " + Build.DEVICE)
                        .append("\n")
                        .append(logFileUtils.timestamp + " I Model " + Build.MODEL)
                        .append("\n")
                        .append(logFileUtils.timestamp + " I Product " + Build.PRODUCT)
                    writer.flush()
                }
            } catch (e: Exception) {
                // A header failure is only logged, and the file is still returned.
                logFileUtils.logToLogcat(Log.ERROR, javaClass.name, "Exception while writing device details " + e.message, e)
            }
        }
        return file
    }

    /**
     * Sorts ascending by last-modified time, so index 0 is the oldest file.
     */
    private class LastModifiedComparator : Comparator<File> {
        override fun compare(f1: File, f2: File): Int {
            val f1Timestamp = f1.lastModified()
            val f2Timestamp = f2.lastModified()
            return compareValues(f1Timestamp, f2Timestamp)
        }
    }
}
