package pl.garrofen.feature.common.model

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/**
 * A paged list with the fetch state of its current data source and the action that reloads it.
 */
data class PagedResponse<T : Any>(
    val pagedList: LiveData<PagedList<T>>,
    val fetchState: LiveData<PagedFetchState>,
    val refresh: () -> Unit
)
