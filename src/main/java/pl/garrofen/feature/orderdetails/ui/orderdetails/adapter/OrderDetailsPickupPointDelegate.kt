/*
 * Binds the selected pickup point row of the order details list from a UiOrderDetailsPickupPoint
 * item. The name is followed by a whitespace string and a CenteredImageSpan of ic_info given the
 * style's main color, and tapping the name passes the item to the pickupPointNameClicked callback.
 * The address line joins city and address, using whichever parts are not blank. Each view is
 * hidden when its source data is blank.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemSelectedPickupPointBinding
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsItem
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsPickupPoint
import pl.garrofen.utils.CenteredImageSpan

class OrderDetailsPickupPointDelegate(
    private val styleProvider: StyleProvider,
    private val pickupPointNameClicked: (UiOrderDetailsPickupPoint) -> Unit,
) : AdapterDelegate<UiOrderDetailsItem> {

    override fun isForViewType(item: UiOrderDetailsItem): Boolean {
        return item is UiOrderDetailsPickupPoint
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            binding = ItemSelectedPickupPointBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

    override fun onBindViewHolder(item: UiOrderDetailsItem, holder: RecyclerView.ViewHolder) {
        item as UiOrderDetailsPickupPoint
        holder as ViewHolder

        val binding = holder.binding

        // The image span is attached to an empty appended string right after the whitespace
        // resource.
        binding.name.text = Spanny(item.name)
            .append(binding.root.context.getString(R.string.whiteSpace))
            .append(
                "",
                CenteredImageSpan(
                    context = binding.root.context,
                    drawableRes = R.drawable.ic_info,
                    mainColor = styleProvider.mainColor,
                )
            )
        // Replaced on every bind so that a reused holder reports the item it currently shows, not
        // an earlier one.
        binding.name.setOnClickListener {
            pickupPointNameClicked(item)
        }
        binding.address.text = getPickupPointAddress(
            city = item.city,
            address = item.address,
        )

        setViewsVisibility(
            binding = binding,
            item = item,
        )
    }

    /**
     * Examples: city "Springfield" with address "Elm St 5" gives "Springfield, Elm St 5". Only a
     * city gives "Springfield". Only an address gives "Elm St 5". Both blank gives "", and
     * setViewsVisibility then hides the view.
     */
    private fun getPickupPointAddress(
        city: String,
        address: String,
    ): String {
        return when {
            city.isNotBlank() && address.isNotBlank() -> ADDRESS_TEMPLATE.format(city, address)
            city.isNotBlank() -> city
            address.isNotBlank() -> address
            else -> ""
        }

    }

    /**
     * The name view is hidden when the name is blank, even though its text still carries the info
     * icon. Address visibility matches exactly the cases where getPickupPointAddress returns
     * non-empty text.
     */
    private fun setViewsVisibility(binding: ItemSelectedPickupPointBinding, item: UiOrderDetailsPickupPoint) {
        binding.name.isVisible = item.name.isNotBlank()
        binding.address.isVisible = item.address.isNotBlank() || item.city.isNotBlank()
    }

    inner class ViewHolder(val binding: ItemSelectedPickupPointBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val ADDRESS_TEMPLATE = "%s, %s"
    }
}
