/*
 * Models each kind of row in a menu meal list as variants of one sealed interface, each exposing a
 * uniqueId string that tells rows apart. Variants shown with a single object have fixed ids, while
 * variants carrying data build ids from a short prefix plus an id value.
 */
package pl.garrofen.feature.menu.ui.adapter

import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.menu.ui.model.UiMealCategory
import pl.garrofen.feature.menu.ui.model.UiMealDish
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.SelectMealControls

sealed interface MenuMealListItem {

    /**
     * Prefixes keep ids of different variants apart, so a Dish with id 5 gives "D5" while a Space
     * with 5 gives "S5".
     */
    val uniqueId: String

    data class AdditionEntry(val id: Long, val name: String) : MenuMealListItem {
        override val uniqueId: String = "MenuAdditionEntry$id"
    }

    object AdditionsHeader : MenuMealListItem {
        override val uniqueId: String = "MenuAdditionsHeader"
    }

    data class Controls(
        val controls: SelectMealControls,
    ) : MenuMealListItem {
        override val uniqueId: String = "SelectMealsControls"
    }

    /**
     * The id ignores cutOffTimeInMillis, so a changed cut-off time still yields the same id.
     */
    data class CutOffTimeTimer(val cutOffTimeInMillis: Long) : MenuMealListItem {
        override val uniqueId: String = "CutOffTimeTimer"
    }

    data class Dish(val uiMealDish: UiMealDish, val viewMode: RecyclerItemsViewMode) :
        MenuMealListItem {
        override val uniqueId: String = "D${uiMealDish.id}"
    }

    object DeliveryHeader : MenuMealListItem {
        override val uniqueId: String = "MenuDeliveryHeader"
    }

    data class DeliveryOptions(
        val address: String,
        val deliveryMethod: DeliveryMethod?,
        val delivery: Boolean,
        val changeDeliveryVisible: Boolean,
        val changeDeliveryEnabled: Boolean,
        val changeDateVisible: Boolean,
        val changeDateEnabled: Boolean,
        val postponeDeliveryEnabledFM: Boolean,
    ) : MenuMealListItem {
        /**
         * Every DeliveryOptions instance shares this id whatever its address or flags.
         */
        override val uniqueId: String = "MenuDeliveryOptions"
    }

    data class Header(val mealCategory: UiMealCategory, val fullSpanWidth: Boolean = true) :
        MenuMealListItem {
        /**
         * fullSpanWidth is not part of the id, so two headers that differ only in width get equal
         * ids.
         */
        override val uniqueId: String = "MC&${mealCategory.mealId}"
    }

    data object OrderAdditionalMealsButton : MenuMealListItem {
        override val uniqueId: String = "OrderAdditionalMealsButton"
    }

    data class Space(val uniqueSpaceId: Long) : MenuMealListItem {
        /**
         * Two spaces built with the same uniqueSpaceId get the same id.
         */
        override val uniqueId: String = "S$uniqueSpaceId"
    }

    object SaveButton : MenuMealListItem {
        override val uniqueId: String = "SaveButton"
    }
}
