/*
 * Plain holder for test-order limits and availability flags; it does not check that the minimum
 * day count stays below the maximum.
 */
package pl.garrofen.feature.common.company.model

data class NetworkTestOrderConfiguration(
  val maxTestOrderDays: Int,
  val maxTestOrderDiets: Int,
  val maxTestOrdersPerUser: Int,
  val minTestOrderDays: Int,
  val testOrdersAvailableForExistingUsers: Boolean,
  val testOrdersAvailableForNewUsers: Boolean,
) {
}
