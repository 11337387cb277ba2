/*
 * Stand-in for the Places SDK's autocomplete response (see Places).
 */
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompletePrediction

class FindAutocompletePredictionsResponse(
    val autocompletePredictions: List<AutocompletePrediction>,
)
