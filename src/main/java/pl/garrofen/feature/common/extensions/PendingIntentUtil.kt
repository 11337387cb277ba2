package pl.garrofen.feature.common.extensions

import android.app.PendingIntent
import android.os.Build

object PendingIntentUtil {

    /**
     * Adds FLAG_IMMUTABLE, which Android 12 and later require on every pending intent, to [flags].
     */
    fun immutable(flags: Int): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags or PendingIntent.FLAG_IMMUTABLE else flags
}
