/*
 * Stand-in for the Places SDK's TypeFilter (see Places): the kinds of place an autocomplete
 * request may be limited to.
 */
package com.google.android.libraries.places.api.model

enum class TypeFilter {
    ADDRESS,
    CITIES,
    ESTABLISHMENT,
    GEOCODE,
    REGIONS,
}
