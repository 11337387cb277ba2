/*
 * Fills the delivery options row of the meal list with the address and a label for the delivery
 * method. It then passes the binding, style provider and click callbacks to MenuFeature, which
 * sets up the cancel-delivery and change-delivery-address buttons. The visibility and enabled
 * flags for those buttons come from the DeliveryOptions item, so each bind reapplies them to the
 * recycled views.
 */
package pl.garrofen.feature.selectdeliverymeals.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemMenuDeliveryOptionsBinding
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.menu.MenuFeature
import pl.garrofen.feature.menu.ui.adapter.MenuMealListItem

class MealListDeliveryOptionsViewHolder(
    private val binding: ItemMenuDeliveryOptionsBinding,
    private val styleProvider: StyleProvider,
    private val onChangeDeliveryDateClicked: () -> Unit,
    private val onChangeDeliveryMethodClicked: () -> Unit,
    private val onPauseMealPlanCLicked: () -> Unit,
    private val onWhatsAppClicked: () -> Unit,
    private val menuFeature: MenuFeature,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(deliveryOptions: MenuMealListItem.DeliveryOptions) {
        binding.addressTextView.setText(deliveryOptions.address)
        binding.addressWithDeliveryLabel.setText(
            when (deliveryOptions.deliveryMethod) {
                DeliveryMethod.DELIVERY -> binding.root.context.getString(R.string.deliverydeliveryMethoddelivery)
                // A digital product shows the same label as a normal delivery.
                DeliveryMethod.DIGITAL_PRODUCT -> binding.root.context.getString(R.string.deliverydeliveryMethoddelivery)
                DeliveryMethod.PICKUP -> binding.root.context.getString(R.string.deliverydeliveryMethodpickup)
                // With no delivery method known, the label is set to an empty string.
                null -> ""
            }
        )

        menuFeature.setupCancelDeliveryButton(
            binding,
            deliveryOptions.changeDateVisible,
            deliveryOptions.changeDateEnabled,
            styleProvider,
            onChangeDeliveryDateClicked,
            onWhatsAppClicked
        )
        // onChangeDeliveryDateClicked and changeDateVisible are passed here as well as to the
        // cancel-button setup, together with the postponement flag from the item.
        menuFeature.setupChangeDeliveryAddressButton(
            binding,
            deliveryOptions.changeDeliveryVisible,
            deliveryOptions.changeDeliveryEnabled,
            styleProvider,
            onChangeDeliveryMethodClicked,
            onPauseMealPlanCLicked,
            onChangeDeliveryDateClicked,
            deliveryOptions.postponeDeliveryEnabledFM,
            deliveryOptions.changeDateVisible
        )
    }
}
