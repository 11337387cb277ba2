/*
 * Wraps one page of order content with its paging data: page number, size, totals, and first, last
 * and empty flags.
 */
package pl.garrofen.feature.common.orders.network.model.list

data class NetworkOrdersResponse(
    val content: List<Content>,
    val pageable: Pageable,
    val last: Boolean,
    val totalPages: Int,
    val totalElements: Int,
    val sort: Sort,
    val number: Int,
    val first: Boolean,
    val numberOfElements: Int,
    val size: Int,
    val empty: Boolean
)
