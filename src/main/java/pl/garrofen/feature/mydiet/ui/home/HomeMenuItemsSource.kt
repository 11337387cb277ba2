/*
 * Builds the list of home screen shortcuts from a fixed set of ten preset entries, using
 * visibility flags to choose which appear. Rate meals, WhatsApp contact and pause meal plan are
 * always included, and each of the other seven depends on one flag. Each call returns a new list,
 * ordered by the add calls in getMenuItems and not by each entry's position value.
 */
package pl.garrofen.feature.mydiet.ui.home

import pl.garrofen.R

object HomeMenuItemsSource {

    /**
     * The entries are created once with the object, and every returned list holds these same
     * instances.
     */
    private val orderAgain: HomeMenuItem = HomeMenuItem(
        title = R.string.orderextendOrder,
        icon = R.drawable.ic_reorder,
        destination = HomeScreenDestinations.ORDER_AGAIN,
        position = 1
    )
    private val rateMeals: HomeMenuItem =
        HomeMenuItem(
            title = R.string.mealrateMeals,
            icon = R.drawable.ic_rate_meals,
            destination = HomeScreenDestinations.RATE_MEALS,
            position = 2
        )
    private val changeDeliveryAddress: HomeMenuItem = HomeMenuItem(
        title = R.string.deliverychangeDeliveryMethod,
        icon = R.drawable.ic_change_delivery_address,
        destination = HomeScreenDestinations.CHANGE_DELIVERY_ADDRESS,
        position = 3
    )
    private val contactWhatsApp: HomeMenuItem = HomeMenuItem(
        title = R.string.userwhatsApp,
        icon = R.drawable.ic_whatsapp,
        destination = HomeScreenDestinations.CONTACT_WHATSAPP,
        position = 4
    )
    /**
     * This entry shows the postpone delivery title but routes to CANCEL_DELIVERY.
     */
    private val changeDeliveryDate: HomeMenuItem = HomeMenuItem(
        title = R.string.deliverypostponeDelivery,
        icon = R.drawable.ic_cancel_delievery,
        destination = HomeScreenDestinations.CANCEL_DELIVERY,
        position = 5
    )
    private val loyaltyReferrals: HomeMenuItem = HomeMenuItem(
        title = R.string.loyaltyProgramreferrals,
        icon = R.drawable.ic_referrals,
        destination = HomeScreenDestinations.LOYALTY_REFERRALS,
        position = 6
    )
    private val pauseMealPlan: HomeMenuItem = HomeMenuItem(
        title = R.string.dietpauseMealPlan,
        icon = R.drawable.ic_pause_meal_plan,
        destination = HomeScreenDestinations.PAUSE_MEAL_PLAN,
        position = 7
    )
    private val contactSupport: HomeMenuItem = HomeMenuItem(
        title = R.string.globalmyDietContactOption,
        icon = R.drawable.ic_contact_support,
        destination = HomeScreenDestinations.CONTACT_SUPPORT,
        position = 8
    )
    private val loyaltyRewards: HomeMenuItem = HomeMenuItem(
        title = R.string.loyaltyProgramrewards,
        icon = R.drawable.ic_rewards,
        destination = HomeScreenDestinations.LOYALTY_REWARDS,
        position = 9
    )
    private val addExclusion: HomeMenuItem = HomeMenuItem(
        title = R.string.exclusionaddExclusion,
        icon = R.drawable.ic_exclusion,
        destination = HomeScreenDestinations.ADD_EXCLUSION,
        position = 10
    )

    /**
     * With every flag false the list is rate meals, WhatsApp, pause meal plan. With every flag
     * true it holds all ten, and WhatsApp, whose position is 4, comes ninth.
     */
    fun getMenuItems(
        extendOrderVisible: Boolean,
        changeDeliveryAddressVisible: Boolean,
        changeDeliveryDateVisible: Boolean,
        exclusionsVisible: Boolean,
        contactVisible: Boolean,
        loyaltyRewardsVisible: Boolean,
        loyaltyReferralsVisible: Boolean,
    ): List<HomeMenuItem> =
        mutableListOf<HomeMenuItem>().apply {
            if (extendOrderVisible)
                add(orderAgain)

            add(rateMeals)

            if (changeDeliveryAddressVisible)
                add(changeDeliveryAddress)

            if (changeDeliveryDateVisible)
                add(changeDeliveryDate)

            // Exclusions come right after the delivery date entry, although their position value
            // is 10.
            if (exclusionsVisible)
                add(addExclusion)

            if (contactVisible)
                add(contactSupport)

            if (loyaltyRewardsVisible)
                add(loyaltyRewards)

            if (loyaltyReferralsVisible)
                add(loyaltyReferrals)

            // These two always close the list, after every optional entry, whatever the flags.
            add(contactWhatsApp)
            add(pauseMealPlan)
        }
}
