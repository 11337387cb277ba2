/*
 * Holds two mutable refresh flags that these methods only ever set to true, never back to false.
 */
package pl.garrofen.base.ui.data

data class RefreshFragments(
    var refreshMyDiet: Boolean = false,
    var refreshOrders: Boolean = false
) {
    fun refreshFragments() {
        refreshMyDiet = true
        refreshOrders = true
    }

    fun refreshOrders() {
        refreshOrders = true
    }
}
