/*
 * Loads the survey list for the screen and logs analytics for the surveys page. Setting
 * refreshQuery makes switchMap ask the provider for a new LiveData of FetchState, and the exposed
 * state then follows only that newest source. The trigger is created already holding Unit, so the
 * first observer starts a load without calling refresh.
 */
package pl.garrofen.feature.surveys.list.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.surveys.list.SurveysListMapper
import pl.garrofen.feature.surveys.list.repository.SurveysListRepository
import pl.garrofen.feature.surveys.list.ui.model.UiSurveyItem
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

@HiltViewModel
class SurveysListViewModel @Inject constructor(
  repository: SurveysListRepository,
  mapper: SurveysListMapper,
  private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper
) : ViewModel() {

  private val surveysListProvider = SurveysListProvider(repository, mapper)
  /**
   * Holds Unit from the start. refresh sets the same value again, and LiveData still dispatches
   * it, which re-runs switchMap.
   */
  private val refreshQuery = MutableLiveData(Unit)

  val surveysListFetchState: LiveData<FetchState<List<UiSurveyItem>>> = refreshQuery.switchMap {
    surveysListProvider.getSurveysList()
  }

  fun refresh() {
    refreshQuery.value = Unit
  }

  /**
   * Logs both a page view and a view-content event for the same page type.
   */
  fun logSurveysEvents() {
    googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.SURVEYS)
    googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.SURVEYS)
  }
}
