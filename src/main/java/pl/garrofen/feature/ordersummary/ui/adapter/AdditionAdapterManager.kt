/*
 * Shows the additions of an order summary as RecyclerView rows, each with a name, a
 * quantity-by-price breakdown and a computed total. The items triple carries the addition list, an
 * order id that is passed to every click callback, and a second id that decides whether edit and
 * remove controls appear. Binding a row sets control visibility, hands the image to
 * orderSummaryFeature, fills the breakdown and total text, and then tints the views through
 * styleProvider. Assigning items does not refresh the list by itself, so the caller must notify
 * the adapter afterwards.
 */
package pl.garrofen.feature.ordersummary.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import java.math.BigDecimal
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemAdditionInShoppingCartBinding
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.ordersummary.ui.model.UiAddition
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.formatCurrency

class AdditionAdapterManager(
    private val styleProvider: StyleProvider,
    private val appPreferences: AppPreferences,
    private val removeAdditionsClickListener: OrderSummaryRecyclerViewAdapter.RemoveAdditionsClickListener,
    private val editCustomScheduleAdditionClickListener: OrderSummaryRecyclerViewAdapter.EditCustomScheduleAdditionClickListener,
    private val orderInfoClickListener: OrderSummaryRecyclerViewAdapter.OrderInfoClickListener,
    private val orderSummaryFeature: OrderSummaryFeature,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The first list sets the row count and positions. The second value may be null and is
     * forwarded as orderId to all three listeners. The third value is read as 0 when null, and
     * only a positive value shows the edit and remove controls.
     */
    var items: Triple<List<UiAddition>, Long?, Long?> = Triple(mutableListOf(), null, null)

    /**
     * There is a single view type, so every row inflates the same layout; attachToRoot is false
     * because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAdditionInShoppingCartBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AdditionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items.first[position]
        val orderId = items.second
        // A null third value becomes 0L, which keeps the edit and remove controls hidden.
        val customOrderCruciallyId = items.third ?: 0L

        (holder as AdditionViewHolder).binding.run {
            // The controls show only for a CUSTOM_SCHEDULE row with multiplier 0 and a positive
            // third id; for example, a third id of 5 shows them, while null hides them. The else
            // branch resets visibility because holders are recycled, and without it a reused row
            // could keep controls from an earlier item.
            if (item.type == AdditionType.CUSTOM_SCHEDULE && item.multiplier == 0)  {
                editLayout.isVisible = customOrderCruciallyId > 0
                removeAddition.isVisible = customOrderCruciallyId > 0
                numberOfSelectedDays.text = item.multiplier.toString()
            } else {
                editLayout.isVisible = false
                removeAddition.isVisible = false
            }

            orderSummaryFeature.setupAdditionImage(imageContainer, additionImage, item.smallImage)
            displayDescriptionAndPrice(this, root.context, item)
            displayTotalPrice(this, item)

            // Listeners are set again on every bind so each callback captures this row's item and
            // orderId rather than those of an item previously bound to the holder.
            removeAddition.setOnClickListener {
                removeAdditionsClickListener.onRemoveAdditionsEventClicked(
                    item.additionId,
                    orderId
                )
            }

            editLayout.setOnClickListener {
                editCustomScheduleAdditionClickListener.onEditCustomScheduleAdditionEventClicked(item.additionId, orderId)
            }

            root.setOnClickListener {
                orderInfoClickListener.onOrderInfoEventClicked(orderId)
            }

            styleProvider.styleTextViewWithMainColor(price)

            // getDrawable can return null, in which case the delete icon is not tinted.
            ContextCompat.getDrawable(root.context, R.drawable.ic_delete)?.let {
                styleProvider.styleTextViewDrawableWithMainColor(it, removeAddition, it, null, null, null)
            }

            styleProvider.styleTextViewWithMainColor(removeAddition)
            styleProvider.styleTextViewWithMainColor(edit)
            styleProvider.styleTextViewWithMainColor(numberOfSelectedDays)
            styleProvider.styleDrawableWithMainColor(calendarImage)
        }
    }

    override fun getItemCount(): Int {
        return items.first.size
    }

    private fun displayDescriptionAndPrice(
        view: ItemAdditionInShoppingCartBinding,
        context: Context,
        item: UiAddition
    ) {
        view.run {
            description.text = item.name

            // Builds the breakdown from days, multiplier and unit price depending on the type. For
            // example, a DIET row with 5 days at 12.00 reads "5 <days> x 12.00", and a
            // DIET_MULTIPLE row with multiplier 2 reads "2 x 5 <days> x 12.00".
            when (item.type) {
                AdditionType.DIET -> {
                    textDaysAndPrice.text = Spanny(item.days.toString())
                        .append(" ")
                        .append(context.getString(R.string.globaldays))
                        .append(" x ")
                        .append(item.price.formatCurrency(appPreferences))
                }

                AdditionType.ORDER -> {
                    textDaysAndPrice.text = Spanny(item.multiplier.toString())
                        .append(" x ")
                        .append(item.price.formatCurrency(appPreferences))
                }

                AdditionType.DIET_MULTIPLE -> {
                    textDaysAndPrice.text = Spanny(item.multiplier.toString())
                        .append(" x ")
                        .append(item.days.toString())
                        .append(" ")
                        .append(context.getString(R.string.globaldays))
                        .append(" x ")
                        .append(item.price.formatCurrency(appPreferences))
                }

                AdditionType.CUSTOM_SCHEDULE -> {
                    textDaysAndPrice.text = Spanny(item.multiplier.toString())
                        .append(" x ")
                        .append(item.price.formatCurrency(appPreferences))
                }
            }
        }
    }


    /**
     * The total multiplies the unit price by the same factors shown in the breakdown, using
     * BigDecimal so amounts stay exact decimals. For example, a DIET_MULTIPLE row with multiplier
     * 2, 5 days and price 12.00 gives 120.00.
     */
    private fun displayTotalPrice(
        view: ItemAdditionInShoppingCartBinding,
        item: UiAddition
    ) {
        view.run {
            when (item.type) {
                AdditionType.DIET -> {
                    price.text = Spanny(
                        item.price.multiply(
                            BigDecimal.valueOf(
                                item.days.toLong()
                            )
                        ).formatCurrency(appPreferences)
                    )
                }

                AdditionType.ORDER -> {
                    price.text = Spanny(
                        item.price.multiply(
                            BigDecimal.valueOf(
                                item.multiplier.toLong()
                            )
                        ).formatCurrency(appPreferences)
                    )
                }

                AdditionType.DIET_MULTIPLE -> {
                    price.text = Spanny(
                        item.price.multiply(
                            BigDecimal.valueOf(
                                item.multiplier.toLong()
                            )
                        ).multiply(BigDecimal.valueOf(item.days.toLong())).formatCurrency(appPreferences)
                    )
                }

                // A CUSTOM_SCHEDULE row uses only the multiplier, so the rows that show edit
                // controls (multiplier 0) total 0.
                AdditionType.CUSTOM_SCHEDULE -> {
                    price.text = Spanny(
                        item.price.multiply(
                            BigDecimal.valueOf(
                                item.multiplier.toLong()
                            )
                        ).formatCurrency(appPreferences)
                    )
                }
            }
        }
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views after casting the
     * holder.
     */
    inner class AdditionViewHolder(val binding: ItemAdditionInShoppingCartBinding) : RecyclerView.ViewHolder(binding.root)
}
