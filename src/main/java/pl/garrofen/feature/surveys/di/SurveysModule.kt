/*
 * Binds each survey repository interface to its implementation in the app-wide singleton
 * component, so code injecting SurveysListRepository, SurveyRepository or SurveySummaryRepository
 * receives the matching Impl class. @Binds creates no instance itself; any scoping comes from each
 * Impl's own annotations.
 */
package pl.garrofen.feature.surveys.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.surveys.list.repository.SurveysListRepository
import pl.garrofen.feature.surveys.list.repository.SurveysListRepositoryImpl
import pl.garrofen.feature.surveys.questions.repository.SurveyRepository
import pl.garrofen.feature.surveys.questions.repository.SurveyRepositoryImpl
import pl.garrofen.feature.surveys.summary.repository.SurveySummaryRepository
import pl.garrofen.feature.surveys.summary.repository.SurveySummaryRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
internal abstract class SurveysModule {

    @Binds
    abstract fun bindSurveysListRepository(surveysListRepositoryImpl: SurveysListRepositoryImpl): SurveysListRepository

    @Binds
    abstract fun bindSurveyRepository(surveyRepositoryImpl: SurveyRepositoryImpl): SurveyRepository

    @Binds
    abstract fun bindSurveySummaryRepository(surveySummaryRepositoryImpl: SurveySummaryRepositoryImpl): SurveySummaryRepository
}
