package pl.garrofen.feature.mydiet

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.flow.StateFlow
import org.robolectric.Shadows.shadowOf

/** The first value [accept]ed while this is observed (as a screen observes it); the app's calls run on other threads. */
fun <T> LiveData<T>.awaitValue(timeoutMillis: Long = 10_000, accept: (T) -> Boolean = { true }): T {
    var latest: T? = null
    val observer = Observer<T> { latest = it }
    observeForever(observer)
    try {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (latest?.let(accept) != true) {
            check(System.currentTimeMillis() < deadline) { "Timed out waiting; last value $latest" }
            Thread.sleep(10)
            settle()
        }
        return latest!!
    } finally {
        removeObserver(observer)
    }
}

/** The first value of this flow that [accept] takes, waiting while the app's calls run on other threads. */
fun <T> StateFlow<T>.await(timeoutMillis: Long = 10_000, accept: (T) -> Boolean): T {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (!accept(value)) {
        check(System.currentTimeMillis() < deadline) { "Timed out waiting; last value $value" }
        settle()
        Thread.sleep(10)
    }
    return value
}

fun settle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [condition] holds. */
fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "Timed out waiting" }
        settle()
        Thread.sleep(10)
    }
}
