package pl.garrofen.feature.common.model

/**
 * State of a paged list: the first page (InitialFetch*) and each further page (AdditionalFetch*).
 */
sealed class PagedFetchState {
    object InitialFetchInProgress : PagedFetchState()

    data class InitialFetchSuccess(val totalPages: Int) : PagedFetchState()

    data class InitialFetchFailed(val cause: Throwable) : PagedFetchState()

    object AdditionalFetchInProgress : PagedFetchState()

    object AdditionalFetchSuccess : PagedFetchState()

    data class AdditionalFetchError(val cause: Throwable) : PagedFetchState()

    /**
     * Joins this paged state with the state of a fetch the same screen needs, see [CombinedFetchState.from].
     */
    fun <T> mergeWith(other: FetchState<T>): CombinedFetchState<T> = CombinedFetchState.from(this, other)
}
