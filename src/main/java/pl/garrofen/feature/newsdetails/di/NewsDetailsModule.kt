/*
 * Hilt module that makes NewsDetailsRepositoryImpl the NewsDetailsRepository injected throughout
 * the singleton component.
 */
package pl.garrofen.feature.newsdetails.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.newsdetails.repository.NewsDetailsRepository
import pl.garrofen.feature.newsdetails.repository.NewsDetailsRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class NewsDetailsModule {

    /**
     * A second binding for NewsDetailsRepository in the same component would fail Dagger's graph
     * check at build time.
     */
    @Binds
    abstract fun bindNewsDetailsRepository(newsDetailsRepositoryImpl: NewsDetailsRepositoryImpl): NewsDetailsRepository
}
