/*
 * Fetches one survey by id from the network through the NetworkRepository transformers.
 */
package pl.garrofen.feature.surveys.questions.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.surveys.questions.network.model.NetworkSurvey
import pl.garrofen.feature.surveys.questions.network.service.SurveyService

class SurveyRepositoryImpl @Inject constructor(
  private val service: SurveyService,
  override val sessionManager: SessionManager
) : NetworkRepository(), SurveyRepository {

  override fun getSurvey(id: Int): Single<NetworkSurvey> {
    // Builds the endpoint from the id, so id 7 gives forms/7. Then it applies network exception
    // handling, response unpacking and session-expiry handling to the Single, in that order.
    return service.getSurvey(getEndpointUrl("forms/$id"))
      .compose(handleNetworkExceptions())
      .compose(unpackResponseAndHandleErrors())
      .compose(handleSessionExpired())
  }
}
