/*
 * Sends each Timber log call on to Bugfender by priority, passing only the tag and message.
 * Warnings and errors keep their level, while debug, info, verbose and assert are all sent as
 * debug.
 */
package pl.garrofen.base.app

import android.util.Log
import com.bugfender.sdk.Bugfender
import timber.log.Timber

class BugfenderTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            Log.DEBUG -> Bugfender.d(tag, message)
            Log.INFO -> Bugfender.d(tag, message)
            Log.WARN -> Bugfender.w(tag, message)
            Log.ERROR -> Bugfender.e(tag, message)
            Log.ASSERT -> Bugfender.d(tag, message)
            Log.VERBOSE -> Bugfender.d(tag, message)
        }
    }
}
