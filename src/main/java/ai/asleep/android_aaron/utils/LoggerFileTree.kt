/*
 * Timber tree that passes every log call to a FileLogger under the app's external "logs" folder.
 * Writes are queued as coroutines on one background thread, so callers never block.
 */
package ai.asleep.android_aaron.utils

import android.content.Context
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import timber.log.Timber

class LoggerFileTree(context: Context) : Timber.Tree() {

    private val loggerFileTree =
        FileLogger("slee-logtree", 10 * 1024 * 1024, File(context.getExternalFilesDir(null), "logs"), 1)

    /**
     * One thread keeps file writes from running in parallel.
     */
    private val logScope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())

    // write log
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        logScope.launch { loggerFileTree.writeLog(priority, tag ?: "", message, t) }
    }

    // make sure `Timber.v()` `Timber.d()` print
    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // Returning true lets verbose and debug entries through for any tag.
        return true
    }

}
