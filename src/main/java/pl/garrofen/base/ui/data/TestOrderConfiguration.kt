/*
 * Holds the test-order limits and availability flags, all six required and non-null, read and
 * written by TestOrderConfigurationJsonAdapter.
 */
package pl.garrofen.base.ui.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestOrderConfiguration(
    val maxTestOrderDays: Int,
    val maxTestOrderDiets: Int,
    val maxTestOrdersPerUser: Int,
    val minTestOrderDays: Int,
    val testOrdersAvailableForExistingUsers: Boolean,
    val testOrdersAvailableForNewUsers: Boolean
)
