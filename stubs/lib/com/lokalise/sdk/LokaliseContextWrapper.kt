/*
 * Stand-in for the Lokalise SDK (com.lokalise.android:sdk, which no registry here serves). With no
 * remote translations (see Lokalise) the bundled resources answer every lookup, so the base
 * context is handed back as it is.
 */
package com.lokalise.sdk

import android.content.Context

object LokaliseContextWrapper {

    @JvmStatic
    fun wrap(newBase: Context): Context = newBase
}
