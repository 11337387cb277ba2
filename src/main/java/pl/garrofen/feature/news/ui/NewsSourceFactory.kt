/*
 * Creates a new NewsDataSource each time Paging needs one, first at startup and then after every
 * invalidation. Each new source is published through sourceLiveData so callers can watch its state
 * or invalidate it.
 */
package pl.garrofen.feature.news.ui

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import pl.garrofen.feature.news.NewsMapper
import pl.garrofen.feature.news.repository.NewsRepository
import pl.garrofen.feature.news.ui.model.UiNews
import pl.garrofen.feature.sharedpreferences.AppPreferences

class NewsSourceFactory(
    private val newsRepository: NewsRepository,
    private val mapper: NewsMapper,
    private val appPreferences: AppPreferences
) : DataSource.Factory<Int, UiNews>() {
    val sourceLiveData = MutableLiveData<NewsDataSource>()

    override fun create(): DataSource<Int, UiNews> {
        val source = NewsDataSource(
            newsRepository = newsRepository,
            mapper = mapper,
            appPreferences = appPreferences
        )
        // postValue lets create() run off the main thread, but the value reaches observers later,
        // so sourceLiveData can briefly still hold the previous source.
        sourceLiveData.postValue(source)
        return source
    }
}
