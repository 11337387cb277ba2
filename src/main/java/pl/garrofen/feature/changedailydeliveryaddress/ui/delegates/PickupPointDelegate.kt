/*
 * Binds pickup-point rows in a delivery-method list shown by a RecyclerView adapter built from
 * delegates. isForViewType claims the items, onCreateViewHolder inflates the row binding, and
 * onBindViewHolder runs a fixed sequence of setup steps on every bind. Views are recycled, so each
 * step sets both branches of its state (visibility, margin, constraints, bias, padding) and
 * nothing from an earlier item carries over. A click on the row reports the point's id, and a
 * click on the details icon reports the whole item.
 */
package pl.garrofen.feature.changedailydeliveryaddress.ui.delegates

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemPickupPointBinding
import pl.garrofen.feature.changedailydeliveryaddress.ui.model.UiDeliveryMethodItem
import pl.garrofen.feature.common.extensions.getDp
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

class PickupPointDelegate(
    private val styleProvider: StyleProvider,
    private val pickupPointSelected: (Long) -> Unit,
    private val pickupPointDetailsClicked: (UiPickupPoint) -> Unit
) : AdapterDelegate<UiDeliveryMethodItem> {

    /**
     * Only UiPickupPoint items match, and the casts in onBindViewHolder depend on the adapter
     * routing items by this check.
     */
    override fun isForViewType(item: UiDeliveryMethodItem) = item is UiPickupPoint

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemPickupPointBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: UiDeliveryMethodItem, holder: RecyclerView.ViewHolder) {
        val uiPickupPoint = item as UiPickupPoint
        val binding = (holder as ViewHolder).binding
        setItemVisibility(binding, uiPickupPoint.isVisible)
        setupPickupPointInfo(binding, uiPickupPoint.name, uiPickupPoint.city, uiPickupPoint.address, uiPickupPoint.isSelected)
        styleViews(binding)
        setupListeners(binding, uiPickupPoint)
        setItemConstraints(binding, uiPickupPoint)
        setLayoutParams(binding, uiPickupPoint)
    }

    /**
     * A hidden item collapses its inner layout and gets a zero top margin, so it takes no visible
     * space. A visible item gets TOP_MARGIN read as dp, for example 12 dp at density 2.0 gives 24
     * px.
     */
    private fun setItemVisibility(binding: ItemPickupPointBinding, isVisible: Boolean) {
        binding.constraintLayout.visibility = if (isVisible) VISIBLE else GONE
        val marginLayoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.let {
            val top = if (isVisible) {
                binding.root.context.getPixelValue(TOP_MARGIN)
            } else {
                NO_MARGIN
            }
            it.topMargin = top
            // Assigning layoutParams back requests a new layout, so the changed margin takes
            // effect.
            binding.root.layoutParams = it
        }
    }

    private fun setupPickupPointInfo(binding: ItemPickupPointBinding, name: String, city: String, address: String, isSelected: Boolean) {
        binding.pickupPointName.text = name
        binding.pickupPointAddress.text = getPickupPointAddress(city, address)
        binding.checkBox.isChecked = isSelected
    }

    private fun styleViews(binding: ItemPickupPointBinding) {
        styleProvider.styleDrawableWithMainColor(binding.detailsIcon)
        styleProvider.styleCheckBox(binding.checkBox)
    }

    private fun setupListeners(binding: ItemPickupPointBinding, uiPickupPoint: UiPickupPoint) {
        binding.root.setOnClickListener { pickupPointSelected(uiPickupPoint.pickupPointId) }
        binding.detailsIcon.setOnClickListener { pickupPointDetailsClicked(uiPickupPoint) }
    }

    /**
     * Cloning copies the click area's current constraints, so only the name's top and bottom edges
     * change. With a blank city and address, the address view is gone and the name spans the whole
     * click area. Otherwise the name sits between the top and the guideline, above the address.
     */
    private fun setItemConstraints(binding: ItemPickupPointBinding, uiPickupPoint: UiPickupPoint) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.selectPickupPointClickArea)
        if (uiPickupPoint.address.isBlank() && uiPickupPoint.city.isBlank()) {
            binding.pickupPointAddress.visibility = GONE
            constraintSet.connect(binding.pickupPointName.id, ConstraintSet.TOP, binding.selectPickupPointClickArea.id, ConstraintSet.TOP)
            constraintSet.connect(binding.pickupPointName.id, ConstraintSet.BOTTOM, binding.selectPickupPointClickArea.id, ConstraintSet.BOTTOM)
        } else {
            binding.pickupPointAddress.visibility = VISIBLE
            constraintSet.connect(binding.pickupPointName.id, ConstraintSet.BOTTOM, binding.guideline.id, ConstraintSet.TOP)
            constraintSet.connect(binding.pickupPointName.id, ConstraintSet.TOP, binding.selectPickupPointClickArea.id, ConstraintSet.TOP)
        }
        constraintSet.applyTo(binding.selectPickupPointClickArea)
    }

    /**
     * This works with setItemConstraints. A bias of 0.5 centres a lone name in its span. A bias of
     * 1 pushes the name down against the guideline, with a small bottom margin and top padding.
     */
    private fun setLayoutParams(binding: ItemPickupPointBinding, uiPickupPoint: UiPickupPoint) {
        if (uiPickupPoint.address.isBlank() && uiPickupPoint.city.isBlank()) {
            val pickupPointNameLayoutParams = binding.pickupPointName.layoutParams as ConstraintLayout.LayoutParams
            pickupPointNameLayoutParams.verticalBias = 0.5f
            pickupPointNameLayoutParams.bottomMargin = getDp(0)
            binding.pickupPointName.layoutParams = pickupPointNameLayoutParams
            binding.pickupPointName.setPadding(0, 0, 0, 0)
        } else {
            val pickupPointNameLayoutParams = binding.pickupPointName.layoutParams as ConstraintLayout.LayoutParams
            pickupPointNameLayoutParams.verticalBias = 1f
            pickupPointNameLayoutParams.bottomMargin = getDp(2)
            binding.pickupPointName.layoutParams = pickupPointNameLayoutParams
            binding.pickupPointName.setPadding(0, getDp(8), 0, 0)
        }
    }

    /**
     * For example, city "A" and address "B" give "A, B". Only a city gives the city, and only an
     * address gives the address. Both blank give "", which is the same case in which the address
     * view is hidden.
     */
    private fun getPickupPointAddress(city: String, address: String): String {
        return when {
            city.isNotBlank() && address.isNotBlank() -> String.format(PICKUP_POINT_ADDRESS_FORMAT, city, address)
            city.isNotBlank() -> city
            address.isNotBlank() -> address
            else -> ""
        }
    }

    /**
     * The argument is used as a dp count, not looked up as a dimension resource. The result is
     * truncated by toInt, so 12 dp at density 1.5 gives 18 px.
     */
    private fun Context.getPixelValue(dimenId: Int): Int {
        val resources = resources
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dimenId.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    /**
     * The holder keeps the binding so that bind steps can reach the row's views directly.
     */
    inner class ViewHolder(val binding: ItemPickupPointBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {

        const val NO_MARGIN = 0
        /**
         * This is read in dp by getPixelValue, and applies only to visible items.
         */
        const val TOP_MARGIN = 12
        const val PICKUP_POINT_ADDRESS_FORMAT = "%s, %s"
    }
}
