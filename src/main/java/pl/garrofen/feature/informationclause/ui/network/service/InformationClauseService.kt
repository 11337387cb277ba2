package pl.garrofen.feature.informationclause.ui.network.service

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface InformationClauseService {

    /**
     * Streamed, so a large document is read from the body as it arrives instead of being held in
     * memory first.
     */
    @Streaming
    @GET
    suspend fun downloadFile(
        @Url url: String
    ): Response<ResponseBody>
}
