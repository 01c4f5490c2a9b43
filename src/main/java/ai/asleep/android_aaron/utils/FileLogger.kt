/*
 * Writes Android-style log lines to a rotating set of files through java.util.logging. The
 * constructor creates the directory and attaches a size-limited FileHandler with a custom line
 * format. writeLog maps Log priorities to logging levels, and recentFile finds the newest
 * non-empty file. If setup fails, the error is swallowed and the logger runs without the file
 * handler.
 */
package ai.asleep.android_aaron.utils

import android.os.Process
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.FileHandler
import java.util.logging.Formatter
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.apache.commons.io.FileUtils

class FileLogger(
    private val prefix: String,
    singleFileSize: Int,
    directory: File,
    private var logFilesCount: Int = 10
) {
    private val directoryPath = directory.absolutePath
    private val formatter: SimpleDateFormat = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault())
    private val date: Date = Date()
    private val logger: Logger

    init {
        // Loggers are cached by name, so the prefix selects a logger shared process-wide.
        logger = Logger.getLogger(prefix)
        try  {
            FileUtils.forceMkdir(File(directoryPath))
            // %g becomes the generation 0..logFilesCount-1, each file is capped at singleFileSize
            // bytes, and append keeps content across restarts; the handler also creates a ".lck"
            // lock file, which recentFile skips.
            val handler = FileHandler("$directoryPath${File.separator}${prefix}%g.log",
                singleFileSize, logFilesCount, true)

            handler.formatter = object : Formatter() {
                override fun format(r: LogRecord): String {
                    // The time is taken when formatting, not from the record, and the shared date
                    // and formatter objects are mutated. Only r.message is written, so a throwable
                    // passed to writeLog does not appear.
                    date.time = System.currentTimeMillis()
                    return ("${formatter.format(date)} ${Process.myPid()}-${Process.myTid()} ${r.message}\n")
                }
            }
            logger.addHandler(handler)
            // ALL lets FINEST verbose records through, and disabling parent handlers keeps records
            // out of the root handlers.
            logger.level = Level.ALL
            logger.useParentHandlers = false
        } catch(_: Exception) {
        }
    }

    // Most recently modified non-empty log file, skipping the handler's lock files
    fun recentFile(): File? {
        val files = File(directoryPath).listFiles()?.toList()
        return files?.run {
            filter {
                it.name.startsWith(prefix).and(!it.name.endsWith("lck")).and(it.length() > 0)
            }.maxByOrNull { it.lastModified() }
        }
    }

    fun writeLog(priority: Int, tag: String, message: String, t: Throwable?) {
        // Priorities outside these six are dropped; ASSERT and ERROR both map to SEVERE and differ
        // only by the "WTF/" prefix.
        when (priority) {
            Log.VERBOSE -> logger.log(Level.FINEST, "V/$tag: $message", t)
            Log.DEBUG -> logger.log(Level.FINE, "D/$tag: $message", t)
            Log.INFO -> logger.log(Level.INFO, "I/$tag: $message", t)
            Log.WARN -> logger.log(Level.WARNING, "W/$tag: $message", t)
            Log.ERROR -> logger.log(Level.SEVERE, "E/$tag: $message", t)
            Log.ASSERT -> logger.log(Level.SEVERE, "WTF/$tag: $message", t)
        }
    }
}
