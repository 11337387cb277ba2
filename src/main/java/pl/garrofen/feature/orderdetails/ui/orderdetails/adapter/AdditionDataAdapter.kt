/*
 * Renders one diet's additions as rows. Each row shows the addition name, a breakdown of count,
 * days and unit price, and a line total in the main color. onBindViewHolder fills each row through
 * displayDescriptionAndPrice and displayTotalPrice. Both branch on the same AdditionType, so the
 * breakdown and the total use the same factors. A click on any row reports the enclosing diet's
 * order, diet and owner, not the addition itself.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.binaryfork.spanny.Spanny

import java.math.BigDecimal

import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemAdditionInShoppingCartBinding
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiAdditionData
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.formatCurrency

class AdditionDataAdapter(
    private val styleProvider: StyleProvider,
    private val appPreferences: AppPreferences,
    private val dietItemRightIconClickListener: OrderDetailsAdapter.DietItemRightIconClickListener,
    private val dietData: UiDietData,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is read once, when the adapter is built. A null additions list throws
     * NullPointerException here, so the adapter may only be created for a diet that has additions.
     */
    private val items = dietData.additions!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAdditionInShoppingCartBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return AdditionViewHolder(binding)
    }

    override fun onBindViewHolder(holderParent: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        // The cast holds because onCreateViewHolder creates only AdditionViewHolder, whatever the
        // view type.
        val holder = holderParent as AdditionViewHolder
        with(holder.binding) {
            // The row layout has an image slot that addition rows never show.
            imageContainer.visibility = View.GONE
            styleProvider.styleTextViewWithMainColor(price)

            val context = root.context
            displayDescriptionAndPrice(holder.binding, context, data)
            displayTotalPrice(holder.binding, data)

            // The callback gets the diet's identifiers, so every row in this list passes the same
            // three arguments.
            root.setOnClickListener {
                dietItemRightIconClickListener.onRightIconClickListener(
                    dietData.orderId,
                    dietData.orderDietId,
                    dietData.dietOwnerName,
                )
            }
        }
    }

    override fun getItemCount() = items.size

    private fun displayDescriptionAndPrice(
        view: ItemAdditionInShoppingCartBinding,
        context: Context,
        item: UiAdditionData
    ) {
        view.description.text = item.name

        // The breakdown text depends on the type: DIET shows days, ORDER and CUSTOM_SCHEDULE show
        // only the multiplier, and DIET_MULTIPLE shows both. Each ends with the formatted unit
        // price; for example, DIET_MULTIPLE with multiplier 2 and days 3 gives "2 x 3 <days label>
        // x <price>".
        when (item.type) {
            AdditionType.DIET -> view.textDaysAndPrice.text =
                Spanny(item.days.toString())
                    .append(" ").append(context.getString(R.string.globaldays))
                    .append(" x ")
                    .append(item.price.formatCurrency(appPreferences))
            AdditionType.ORDER -> view.textDaysAndPrice.text =
                Spanny(item.multiplier.toString())
                    .append(" x ")
                    .append(item.price.formatCurrency(appPreferences))
            AdditionType.DIET_MULTIPLE -> view.textDaysAndPrice.text =
                Spanny(item.multiplier.toString())
                    .append(" x ")
                    .append(item.days.toString())
                    .append(" ").append(context.getString(R.string.globaldays))
                    .append(" x ")
                    .append(item.price.formatCurrency(appPreferences))
            AdditionType.CUSTOM_SCHEDULE -> view.textDaysAndPrice.text =
                Spanny(item.multiplier.toString())
                    .append(" x ")
                    .append(item.price.formatCurrency(appPreferences))
        }
    }

    /**
     * The total is computed in BigDecimal, so no floating-point rounding occurs before formatting.
     * Each branch multiplies the unit price by the factors the breakdown shows; for example,
     * DIET_MULTIPLE with price 4.50, multiplier 2 and days 3 gives 4.50 x 2 x 3 = 27.00.
     */
    private fun displayTotalPrice(view: ItemAdditionInShoppingCartBinding, item: UiAdditionData) {
        when (item.type) {
            AdditionType.DIET -> view.price.text = Spanny(
                item.price
                    .multiply(BigDecimal.valueOf(item.days.toLong())).formatCurrency(appPreferences)
            )
            AdditionType.ORDER -> view.price.text = Spanny(
                item.price.multiply(
                    BigDecimal.valueOf(item.multiplier.toLong())
                )
                    .formatCurrency(appPreferences)
            )
            AdditionType.DIET_MULTIPLE -> view.price.text = Spanny(
                item.price
                    .multiply(BigDecimal.valueOf(item.multiplier.toLong()))
                    .multiply(BigDecimal.valueOf(item.days.toLong())).formatCurrency(appPreferences)
            )
            AdditionType.CUSTOM_SCHEDULE -> view.price.text = Spanny(
                item.price.multiply(BigDecimal.valueOf(item.multiplier.toLong()))
                    .formatCurrency(appPreferences)
            )
        }
    }

    /**
     * Holds the inflated binding so onBindViewHolder can reach the row's views directly.
     */
    inner class AdditionViewHolder(val binding: ItemAdditionInShoppingCartBinding) :
        RecyclerView.ViewHolder(binding.root)
}
