package pl.garrofen

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Test-run listener (surefire's `listener` property): the app runs inside the test JVM, where no platform handler for
 * uncaught exceptions is installed before the app starts. Crashlytics, which the app starts, then ends the whole JVM on
 * any uncaught exception of a background thread (on a device it ends only the app's process). Firebase Sessions throws
 * one under Robolectric, whose bound services hand out no binder. This keeps Java's own default for such exceptions,
 * printing them, so the run goes on.
 */
class UncaughtExceptionsPrinted : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            System.err.print("Exception in thread \"${thread.name}\" ")
            throwable.printStackTrace()
        }
    }
}
