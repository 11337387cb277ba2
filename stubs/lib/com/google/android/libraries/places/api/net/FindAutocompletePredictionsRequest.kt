/*
 * Stand-in for the Places SDK's autocomplete request (see Places): the typed text, the country it
 * is limited to and the kind of place asked for.
 */
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.TypeFilter

class FindAutocompletePredictionsRequest private constructor(
    val query: String?,
    val country: String?,
    val typeFilter: TypeFilter?,
) {

    class Builder internal constructor() {
        private var query: String? = null
        private var country: String? = null
        private var typeFilter: TypeFilter? = null

        fun setQuery(query: String?) = apply { this.query = query }

        fun setCountry(country: String?) = apply { this.country = country }

        fun setTypeFilter(typeFilter: TypeFilter?) = apply { this.typeFilter = typeFilter }

        fun build() = FindAutocompletePredictionsRequest(query, country, typeFilter)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
