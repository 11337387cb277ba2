package pl.garrofen.feature.deliveryaddress.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * A form field is the same item while its kind and dictionary item stay; its contents change with
 * any of its values.
 */
class DeliveryAddressFormListDiffCallback : DiffUtil.ItemCallback<DeliveryAddressFormItem>() {
    override fun areItemsTheSame(oldItem: DeliveryAddressFormItem, newItem: DeliveryAddressFormItem) =
        oldItem::class == newItem::class && oldItem.dictionaryItemId == newItem.dictionaryItemId && oldItem.nameField == newItem.nameField

    override fun areContentsTheSame(oldItem: DeliveryAddressFormItem, newItem: DeliveryAddressFormItem) = oldItem == newItem
}
