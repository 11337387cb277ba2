/*
 * Declares the Retrofit call that posts a survey's answers as the request body to an address
 * chosen by the caller, reporting the raw HTTP response.
 */
package pl.garrofen.feature.surveys.summary.network.service

import io.reactivex.Single
import pl.garrofen.feature.surveys.summary.network.model.NetworkSurveyRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Survey summary endpoints: sending the answers of one survey.
 */
interface SurveySummaryService {

    @Headers("Secure: true")
    @POST
    fun sendSurvey(
        @Url url: String,
        @Body request: NetworkSurveyRequest
    ): Single<Response<Unit>>
}
