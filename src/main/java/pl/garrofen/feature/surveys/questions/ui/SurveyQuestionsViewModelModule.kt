package pl.garrofen.feature.surveys.questions.ui

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import pl.garrofen.feature.surveys.questions.SurveyQuestionsMapper
import pl.garrofen.feature.surveys.questions.repository.SurveyRepository
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/**
 * One SurveyQuestionsViewModel for the list, question and summary screens, which inject it to share
 * the survey and its answers.
 */
@Module
@InstallIn(SingletonComponent::class)
class SurveyQuestionsViewModelModule {

    @Provides
    @Singleton
    fun providesSurveyQuestionsViewModel(
        repository: SurveyRepository,
        mapper: SurveyQuestionsMapper,
        googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper
    ): SurveyQuestionsViewModel = SurveyQuestionsViewModel(repository, mapper, googleAnalyticsEventsHelper)
}
