/*
 * Stand-in for the Places SDK's client (see Places). Predictions come from Google's server, which
 * can't be had here: every request completes with no predictions.
 */
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PlacesClient internal constructor() {

    fun findAutocompletePredictions(
        request: FindAutocompletePredictionsRequest,
    ): Task<FindAutocompletePredictionsResponse> =
        Tasks.forResult(FindAutocompletePredictionsResponse(emptyList()))
}
