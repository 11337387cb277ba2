/*
 * Hilt module that makes NewsRepositoryImpl the NewsRepository injected throughout the singleton
 * component.
 */
package pl.garrofen.feature.news.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.news.repository.NewsRepository
import pl.garrofen.feature.news.repository.NewsRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class NewsModule {

    @Binds
    abstract fun bindNewsRepository(newsRepositoryImpl: NewsRepositoryImpl): NewsRepository
}
