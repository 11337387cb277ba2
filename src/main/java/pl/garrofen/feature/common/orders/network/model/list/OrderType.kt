/*
 * The two kinds of order: plain orders and diet orders.
 */
package pl.garrofen.feature.common.orders.network.model.list

enum class OrderType {
    ORDER,
    DIET
}
