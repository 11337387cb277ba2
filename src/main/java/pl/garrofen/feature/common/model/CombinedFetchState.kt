/*
 * Merges the state of a paged fetch with one other fetch into a single state for a screen to
 * render. The checks in from run in order: errors first, then progress, so a failure on either
 * side wins over loading. After the initial success, the additional-fetch cases take their result
 * from the other fetch and their phase from the paged side.
 */
package pl.garrofen.feature.common.model

/**
 * Lets callers read a result without matching the subclass; it is null only for initial progress
 * and initial failure.
 */
sealed class CombinedFetchState<T>(val nullableResult: T?) {
    class InitialFetchInProgress<T> : CombinedFetchState<T>(null)

    data class InitialFetchSuccess<T>(val result: T, val totalPages: Int) :
        CombinedFetchState<T>(result)

    data class InitialFetchFailed<T>(val cause: Throwable) : CombinedFetchState<T>(null)

    data class AdditionalFetchInProgress<T>(val result: T) :
        CombinedFetchState<T>(result)

    data class AdditionalFetchSuccess<T>(val result: T) :
        CombinedFetchState<T>(result)

    data class AdditionalFetchError<T>(val result: T, val cause: Throwable) :
        CombinedFetchState<T>(result)

    companion object {

        fun <T> from(
            paged: PagedFetchState,
            other: FetchState<T>
        ): CombinedFetchState<T> =
            when {
                other is FetchState.Error -> InitialFetchFailed(other.cause)
                paged is PagedFetchState.InitialFetchFailed -> InitialFetchFailed(
                    paged.cause
                )
                other is FetchState.Progress || paged is PagedFetchState.InitialFetchInProgress -> InitialFetchInProgress()
                other is FetchState.Success && paged is PagedFetchState.InitialFetchSuccess -> {
                    InitialFetchSuccess(other.result, paged.totalPages)
                }
                // By here Error and Progress of other were matched above, so Success is the only
                // FetchState case left for these casts.
                paged is PagedFetchState.AdditionalFetchInProgress -> AdditionalFetchInProgress(
                    (other as FetchState.Success<T>).result
                )
                paged is PagedFetchState.AdditionalFetchSuccess -> AdditionalFetchSuccess(
                    (other as FetchState.Success<T>).result
                )
                paged is PagedFetchState.AdditionalFetchError -> AdditionalFetchError(
                    (other as FetchState.Success<T>).result,
                    paged.cause
                )
                else -> throw IllegalStateException()
            }
    }
}
