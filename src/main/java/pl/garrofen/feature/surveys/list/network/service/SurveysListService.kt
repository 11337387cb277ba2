/*
 * Retrofit GET for the survey list at a full URL given by the caller, with a Secure header;
 * returns the raw Response in an RxJava Single.
 */
package pl.garrofen.feature.surveys.list.network.service

import io.reactivex.Single
import pl.garrofen.feature.surveys.list.network.model.NetworkSurveysList
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface SurveysListService {

    @Headers("Secure: true")
    @GET
    fun getSurveysList(
        @Url url: String
    ): Single<Response<NetworkSurveysList>>
}
