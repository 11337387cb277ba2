/*
 * Renders delivery addresses as RecyclerView rows and reports a tapped row through
 * onItemClickListener. ListAdapter diffs each submitted list with DELIVERY_ADDRESS_DIFF_CALLBACK.
 * onBindViewHolder hands each item to setupWidgets, which fills one TextView per address detail. A
 * detail row is shown only when its on-address-form flag allows it and it has a value. Each
 * visible row reads "prefix: value", with the value set in the bold font.
 */
package pl.garrofen.feature.deliveryaddress.ui.list

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import pl.garrofen.R
import pl.garrofen.databinding.ItemDeliveryAddressBinding
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.utils.CustomTypefaceSpan

class DeliveryAddressListAdapter(
    private val onItemClickListener: (UiDeliveryAddress) -> Unit,
    private val deliveryAddressFeature: DeliveryAddressFeature)
    : ListAdapter<UiDeliveryAddress, DeliveryAddressListAdapter.DeliveryAddressViewHolder>(
    DELIVERY_ADDRESS_DIFF_CALLBACK) {

    class DeliveryAddressViewHolder(val binding: ItemDeliveryAddressBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryAddressViewHolder {
        val binding = ItemDeliveryAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeliveryAddressViewHolder(binding)
    }


    /**
     * Rebinding a recycled holder rewrites every widget and the click listener, so no state from
     * an earlier item remains.
     */
    override fun onBindViewHolder(holder: DeliveryAddressViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            setupWidgets(this,item)
        }
    }

    private fun setupWidgets(
        binding: ItemDeliveryAddressBinding,
        item: UiDeliveryAddress,
    ) {

        binding.formattedAddress.text = item.formattedAddress
        binding.staircase.setVisibilityAndText(
            context = binding.root.context,
            visible = item.showStaircaseOnAddressForm && item.staircase.isNotBlank(),
            prefixTextRes = R.string.addressstaircase,
            textToShow = item.staircase
        )

        binding.floor.setVisibilityAndText(
            context = binding.root.context,
            visible = item.showFloorOnAddressForm && item.floor.isNotBlank(),
            prefixTextRes = R.string.addressfloor,
            textToShow = item.floor
        )

        binding.intercomCode.setVisibilityAndText(
            context = binding.root.context,
            visible = item.showStaircaseCodeOnAddressForm && item.staircaseCode.isNotBlank(),
            prefixTextRes = R.string.addressstaircaseCode,
            textToShow = item.staircaseCode
        )

        binding.gateCode.setVisibilityAndText(
            context = binding.root.context,
            visible = item.showGateCodeOnAddressForm && item.gateCode.isNotBlank(),
            prefixTextRes = R.string.addressgateCode,
            textToShow = item.gateCode
        )

        // Visibility for delivery times comes from deliveryAddressFeature. The text is built on
        // every bind, even when the row ends up hidden.
        binding.deliveryTimes.setVisibilityAndText(
            context = binding.root.context,
            visible = deliveryAddressFeature.isDeliveryTimesVisible(
               showDeliveryHoursOnAddressForm = item.showDeliveryHoursOnAddressForm,
                deliveryHoursIsNotBlank = item.deliveryTimes.isNotBlank()),
            prefixTextRes = R.string.addressdeliveryHours,
            textToShow = prepareDeliveryTimesText(binding.root.context,item)
        )

        // The place row needs a non-null typeRes. prepareDeliveryPlaceText therefore returns an
        // empty string only for rows that stay hidden.
        binding.deliveryPlace.setVisibilityAndText(
            context = binding.root.context,
            visible = item.showPlaceOfDeliveryOnAddressForm && item.deliveryPlace?.typeRes != null,
            prefixTextRes = R.string.addressplaceOfDelivery,
            textToShow = prepareDeliveryPlaceText(binding.root.context,item)
        )

        binding.additionalInformation.setVisibilityAndText(
            context = binding.root.context,
            visible = item.showNoteOnAddressForm && item.additionalInformation.isNotBlank(),
            prefixTextRes = deliveryAddressFeature.additionalInformationText,
            textToShow = item.additionalInformation
        )
        // The listener captures this bind's item, so a tap reports the address currently shown.
        binding.root.setOnClickListener {
            onItemClickListener(item)
        }
    }

    @Suppress("SameParameterValue")
    private fun TextView.setVisibilityAndText(
        context: Context,
        visible:Boolean,
        prefixTextRes: Int,
        textToShow: String,
        boldPrefixText:Int = R.font.bold) {
        // Visibility is reset on every bind. Text is set only when visible, so a hidden row may
        // keep the previous item's text without showing it.
        visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            // The typeface from boldPrefixText is applied to the value, not to the prefix. If the
            // font cannot be loaded, checkNotNull throws IllegalStateException.
            val boldTypeface = checkNotNull(ResourcesCompat.getFont(context, boldPrefixText))
            text = context.concatenateText(prefixTextRes,textToShow,boldTypeface)
        }
    }

    private fun prepareDeliveryTimesText(context: Context, item: UiDeliveryAddress):String{
        // With no delivery day, an empty string fills the second slot of delivery_times_template.
        val deliveryDay = item.deliveryDay?.run { context.getString(R.string.delivery_day_template, context.getString(typeRes)) }?: ""
        return  context.getString(R.string.delivery_times_template,item.deliveryTimes,deliveryDay)
    }

    private fun prepareDeliveryPlaceText(context: Context, item: UiDeliveryAddress):String{
        val deliveryPlaceRes = item.deliveryPlace?.typeRes
        return  deliveryPlaceRes?.run { context.getString(deliveryPlaceRes) }?: ""
    }

    companion object{
        private const val COLON_SEPARATOR = ":"
        private const val SPACE_SEPARATOR = " "
        private const val DASH_SEPARATOR = "-"

        /**
         * Rows are matched by id, so an edited address with the same id is updated in place rather
         * than removed and re-added. Content equality then uses equals.
         */
        private val DELIVERY_ADDRESS_DIFF_CALLBACK = object : DiffUtil.ItemCallback<UiDeliveryAddress>() {
            override fun areItemsTheSame(oldItem: UiDeliveryAddress, newItem: UiDeliveryAddress): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: UiDeliveryAddress, newItem: UiDeliveryAddress): Boolean =
                oldItem == newItem
        }

        /**
         * A prefix resource "Floor" with the value "3" yields "Floor: 3", with only "3" in the
         * typeface span. A blank value is shown as "-".
         */
        private fun Context.concatenateText(textRes:Int, textToConcatenate:String, typeface: Typeface) =
            Spanny(this.getString(textRes))
                .append(COLON_SEPARATOR).append(SPACE_SEPARATOR).append(textToConcatenate.ifBlank{ DASH_SEPARATOR},
                CustomTypefaceSpan(typeface))
    }
}
