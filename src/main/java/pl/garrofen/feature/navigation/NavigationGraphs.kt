package pl.garrofen.feature.navigation

import pl.garrofen.R
import pl.garrofen.base.NavGraphData

/**
 * The graph of the login tab, the one HomeActivity hands deep link data to.
 */
val NAVGRAPH_LOGIN = R.navigation.login

/**
 * The graphs of HomeActivity's bottom tabs, in the order of the menu items; each graph's id is its
 * tab's menu item id.
 */
object NavigationGraphs {

    fun getBottomNavgraphsIdsWithSession(): List<NavGraphData> = listOf(
        NavGraphData(R.navigation.my_diet, R.id.myDietFragment),
        NavGraphData(R.navigation.order_diet, R.id.orderFragment),
        NavGraphData(R.navigation.orders, R.id.ordersFragment),
        NavGraphData(R.navigation.news, R.id.newsFragment),
        NavGraphData(R.navigation.more, R.id.moreFragment)
    )

    fun getBottomNavgraphsIdsWithoutSession(): List<NavGraphData> = listOf(
        NavGraphData(R.navigation.order_diet, R.id.orderFragment),
        NavGraphData(R.navigation.news, R.id.newsFragment),
        NavGraphData(NAVGRAPH_LOGIN, R.id.loginFragment),
        NavGraphData(R.navigation.more, R.id.moreFragment)
    )
}
