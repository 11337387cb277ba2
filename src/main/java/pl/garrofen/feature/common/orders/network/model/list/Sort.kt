/*
 * Holds the sort flags of a page, with sorted and unsorted stated separately.
 */
package pl.garrofen.feature.common.orders.network.model.list

data class Sort(
    val sorted: Boolean,
    val unsorted: Boolean,
    val empty: Boolean
)
