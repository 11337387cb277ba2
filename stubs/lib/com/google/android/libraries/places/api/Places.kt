/*
 * Stand-in for the Places SDK (com.google.android.libraries.places:places; only 6.x is served,
 * without these members). Address autocomplete is Google's server, which can't be had here: the
 * client it creates finds no predictions (see PlacesClient).
 */
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient

object Places {

    private var apiKey: String? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    /** Like the real SDK, the client needs initialize first. */
    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(apiKey != null) { "Places must be initialized first" }
        return PlacesClient()
    }
}
