/*
 * Builds a paged news feed for the UI by combining a Paging configuration with a NewsSourceFactory
 * into LiveData of pages. The fetch state is taken from whichever data source the factory created
 * last. The returned PagedResponse also carries a refresh action that invalidates the current
 * source, so Paging asks the factory for a new one.
 */
package pl.garrofen.feature.news.ui

import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import androidx.paging.toLiveData
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import pl.garrofen.feature.common.model.PagedResponse
import pl.garrofen.feature.news.NewsMapper
import pl.garrofen.feature.news.repository.NewsRepository
import pl.garrofen.feature.news.ui.model.UiNews
import pl.garrofen.feature.sharedpreferences.AppPreferences

class NewsProvider @Inject constructor(
    private val newsRepository: NewsRepository,
    private val mapper: NewsMapper,
    private val appPreferences: AppPreferences
) {
    private val compositeDisposable = CompositeDisposable()

    fun getPagedList(): PagedResponse<UiNews> {
        // Pages hold 10 items with no placeholders, and the first load is also 10 items instead of
        // the builder's default of three pages.
        val config: PagedList.Config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()

        val sourceFactory = NewsSourceFactory(newsRepository, mapper, appPreferences)

        val pagedList = sourceFactory.toLiveData(config)
        // switchMap always follows the newest source, so after an invalidation observers see the
        // new source's state and no longer the discarded one's.
        val refreshState = Transformations.switchMap(
            sourceFactory.sourceLiveData
        ) { it.fetchState }
        // The refresh lambda does nothing until the factory has created a source and its posted
        // value has been delivered, since the value is null before that.
        return PagedResponse(
            pagedList,
            refreshState
        ) { sourceFactory.sourceLiveData.value?.invalidate() }
    }

    fun dispose() {
        compositeDisposable.dispose()
    }

}
