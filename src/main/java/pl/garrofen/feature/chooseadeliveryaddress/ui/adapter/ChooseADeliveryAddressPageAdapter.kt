/*
 * Supplies the ViewPager2 pages that let the user pick between delivery and pickup. The page count
 * comes from the DeliveryMethod entries, and createFragment maps each position to a page by
 * comparing it with enum ordinals. The pickup page selects a pickup point. The delivery page
 * depends on the session: with one it lists saved addresses, and without one it shows an address
 * form. The form's variant follows orderPath, and whether it adds or edits follows whether args
 * carry a selected address. Every page receives navigationSource, orderDietId and menuType from
 * args.
 */
package pl.garrofen.feature.chooseadeliveryaddress.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs
import pl.garrofen.feature.chooseadeliveryaddress.ui.mapper.UiDeliveryAddressMapper
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.deliveryaddress.ui.details.DeliveryAddressDetailsFragment
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsFragment
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode
import pl.garrofen.feature.selectdeliveryaddress.ui.SelectDeliveryAddressFragment
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointFragment

internal class ChooseADeliveryAddressPageAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val args: ChooseADeliveryAddressArgs,
    private val orderPath: PlaceOrderPath,
    private val hasSession: Boolean,
    private val uiDeliveryAddressMapper: UiDeliveryAddressMapper,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * DIGITAL_PRODUCT is left out, so it never gets a page. Positions match DELIVERY and PICKUP
     * only while their ordinals stay below this count.
     */
    override fun getItemCount(): Int = DeliveryMethod.entries.filterNot { it == DeliveryMethod.DIGITAL_PRODUCT }.size

    override fun createFragment(position: Int): Fragment {
        // Positions are checked against ordinals rather than a list of pages. Any position that is
        // not PICKUP's ordinal, including DIGITAL_PRODUCT's, falls back to the delivery page.
        return when (position) {
            DeliveryMethod.DELIVERY.ordinal -> getDeliveryModeFragment()
            DeliveryMethod.PICKUP.ordinal -> {
                SelectPickupPointFragment.newInstance(
                    selectedPickupPoint = args.pickupPointId,
                    navigationSource = args.navigationSource,
                    orderDietId = args.orderDietId,
                    userData = args.pickupPointUserData,
                    menuType = args.menuType,
                )
            }

            else -> getDeliveryModeFragment()
        }
    }

    /**
     * hasSession picks between the saved-address list and an address form. When there is no
     * session, the form is built from args.selectedAddressData and orderPath.
     */
    private fun getDeliveryModeFragment(): Fragment {
        return if (hasSession) {
            SelectDeliveryAddressFragment.newInstance(
                userAddressId = args.userAddressId,
                navigationSource = args.navigationSource,
                orderDietId = args.orderDietId,
                menuType = args.menuType,
            )
        } else {
            // The address is mapped once here and reused by both form variants. It stays null when
            // args has no selected address data, and then the mapper is not called.
            val uiDeliveryAddress =
                args.selectedAddressData?.let(uiDeliveryAddressMapper::mapToUiDeliveryAddress)
            // This when is used as a value and has no else branch, so it must cover every
            // PlaceOrderPath constant. A new constant would not compile until it is handled here.
            val deliveryFragment = when (orderPath) {
                PlaceOrderPath.FIRST, PlaceOrderPath.FOURTH -> {
                    // The two calls differ only in address: a null address opens an empty form,
                    // and a mapped address prefills it.
                    if (uiDeliveryAddress == null) {
                        DeliveryAddressDetailsFragment.newInstance(
                            address = null,
                            navigationSource = args.navigationSource,
                            orderDietId = args.orderDietId,
                            menuType = args.menuType,
                        )
                    } else {
                        DeliveryAddressDetailsFragment.newInstance(
                            address = uiDeliveryAddress,
                            navigationSource = args.navigationSource,
                            orderDietId = args.orderDietId,
                            menuType = args.menuType,
                        )
                    }
                }

                // These paths use the zoned form, which takes a mode instead of a nullable
                // address. A missing address gives Adding, and a mapped address is wrapped in
                // Editing.
                PlaceOrderPath.SECOND, PlaceOrderPath.THIRD -> {
                    if (uiDeliveryAddress == null) {
                        DeliveryZonedAddressDetailsFragment.newInstance(
                            mode = DeliveryZonedAddressDetailsMode.Adding,
                            navigationSource = args.navigationSource,
                            orderDietId = args.orderDietId,
                            menuType = args.menuType,
                        )
                    } else {
                        DeliveryZonedAddressDetailsFragment.newInstance(
                            mode = DeliveryZonedAddressDetailsMode.Editing(
                                uiDeliveryAddress,
                            ),
                            navigationSource = args.navigationSource,
                            orderDietId = args.orderDietId,
                            menuType = args.menuType,
                        )
                    }
                }
            }
            deliveryFragment
        }
    }
}
