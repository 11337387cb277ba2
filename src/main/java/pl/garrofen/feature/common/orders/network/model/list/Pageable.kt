/*
 * Holds paging details for one page: size, index, offset and sort flags.
 */
package pl.garrofen.feature.common.orders.network.model.list

data class Pageable(
    val sort: Sort,
    val pageSize: Int,
    val pageNumber: Int,
    val offset: Int,
    val paged: Boolean,
    val unpaged: Boolean
)
