/*
 * Renders one pickup point row and routes its clicks. On each recycle, bind runs a fixed sequence:
 * it shows or collapses the row, fills the name, address line and checkbox, styles the icon and
 * checkbox, and reattaches listeners for the current item. It then rewires the name view's
 * constraints and layout params depending on whether city and address are both blank. Each step
 * sets both branches explicitly, since a recycled holder keeps the view state left by the previous
 * item.
 */
package pl.garrofen.feature.selectpickuppoint.ui.delegates

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemPickupPointBinding
import pl.garrofen.feature.common.extensions.dp
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

internal class PickupPointViewHolder(
    private val binding: ItemPickupPointBinding,
    private val styleProvider: StyleProvider,
    private val pickupPointSelected: (pickupPointId: Long) -> Unit,
    private val pickupPointDetailsClicked: (pickupPoint: UiPickupPoint) -> Unit,
    private val isCheckboxVisible: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UiPickupPoint) {
        setItemVisibility(item.isVisible)
        setupPickupPointInfo(item.name, item.city, item.address, item.isSelected, isCheckboxVisible)
        styleViews()
        setupListeners(item)
        setItemConstraints(item)
        setLayoutParams(item)
    }

    private fun setItemVisibility(isVisible: Boolean) {
        binding.constraintLayout.visibility = if (isVisible) View.VISIBLE else View.GONE

        val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // A hidden item has its inner layout GONE and its top margin zeroed, so it takes no
        // vertical space. Visible rows get 12 dp converted to pixels, for example 24 px at density
        // 2.0. The cast assumes the root's params are MarginLayoutParams and throws otherwise.
        params.topMargin = if (isVisible) binding.root.context.getPixelValue(TOP_MARGIN) else NO_MARGIN
        binding.root.layoutParams = params
    }

    private fun setupPickupPointInfo(
        name: String,
        city: String,
        address: String,
        isSelected: Boolean,
        isCheckboxVisible: Boolean,
    ) {
        binding.pickupPointName.text = name
        binding.pickupPointAddress.text = getPickupPointAddress(city, address)
        binding.checkBox.isChecked = isSelected
        binding.checkBox.visibility = if (isCheckboxVisible) View.VISIBLE else View.GONE
    }

    private fun styleViews() {
        styleProvider.styleDrawableWithMainColor(binding.detailsIcon)
        styleProvider.styleCheckBox(binding.checkBox)
    }

    /**
     * The lambdas capture the current item, so rebinding on every call keeps a recycled row from
     * reporting the previous point.
     */
    private fun setupListeners(item: UiPickupPoint) {
        binding.root.setOnClickListener { pickupPointSelected(item.pickupPointId) }
        binding.detailsIcon.setOnClickListener { pickupPointDetailsClicked(item) }
    }

    private fun setItemConstraints(item: UiPickupPoint) {
        val set = ConstraintSet()
        // Cloning starts from the click area's current constraints, so connections from an earlier
        // bind persist unless they are overwritten here.
        set.clone(binding.selectPickupPointClickArea)

        // With no city and no address, the name is centred between the click area's top and
        // bottom. Otherwise it sits above the guideline, and the address view is shown.
        if (item.address.isBlank() && item.city.isBlank()) {
            binding.pickupPointAddress.visibility = View.GONE
            set.connect(binding.pickupPointName.id, ConstraintSet.TOP, binding.selectPickupPointClickArea.id, ConstraintSet.TOP)
            set.connect(binding.pickupPointName.id, ConstraintSet.BOTTOM, binding.selectPickupPointClickArea.id, ConstraintSet.BOTTOM)
        } else {
            binding.pickupPointAddress.visibility = View.VISIBLE
            set.connect(binding.pickupPointName.id, ConstraintSet.BOTTOM, binding.guideline.id, ConstraintSet.TOP)
            set.connect(binding.pickupPointName.id, ConstraintSet.TOP, binding.selectPickupPointClickArea.id, ConstraintSet.TOP)
        }

        set.applyTo(binding.selectPickupPointClickArea)
    }

    private fun setLayoutParams(item: UiPickupPoint) {
        // Uses the same blank test as setItemConstraints. A blank row centres the name with bias
        // 0.5 and no spacing; otherwise the name is bottom-aligned with bias 1, a bottom margin
        // and top padding.
        if (item.address.isBlank() && item.city.isBlank()) {
            val params = binding.pickupPointName.layoutParams as ConstraintLayout.LayoutParams
            params.verticalBias = 0.5f
            params.bottomMargin = 0x0.dp
            binding.pickupPointName.layoutParams = params
            binding.pickupPointName.setPadding(0, 0, 0, 0)
        } else {
            val params = binding.pickupPointName.layoutParams as ConstraintLayout.LayoutParams
            params.verticalBias = 1f
            params.bottomMargin = 0x2.dp
            binding.pickupPointName.layoutParams = params
            binding.pickupPointName.setPadding(0, 0x8.dp, 0, 0)
        }
    }

    /**
     * For example, city "Lodz" and address "Main 1" give "Lodz, Main 1". A blank city gives just
     * the address, and when both are blank the result is an empty string.
     */
    private fun getPickupPointAddress(city: String, address: String): String = when {
        !city.isBlank() && !address.isBlank() -> String.format(PICKUP_POINT_ADDRESS_FORMAT, city, address)
        !city.isBlank() -> city
        !address.isBlank() -> address
        else -> ""
    }

    companion object {
        const val PICKUP_POINT_ADDRESS_FORMAT = "%s, %s"
        const val TOP_MARGIN = 0x0C
        const val NO_MARGIN = 0x00
    }

    // Converts a value in dp to pixels.
    private fun Context.getPixelValue(dimenId: Int): Int {
        val resources: Resources = resources
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dimenId.toFloat(),
            resources.displayMetrics,
        ).toInt()
    }
}
