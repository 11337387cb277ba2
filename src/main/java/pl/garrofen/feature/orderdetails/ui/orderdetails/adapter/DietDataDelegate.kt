/*
 * Renders one diet entry of the order details list as a card with name, price labels, date range,
 * image, owner, exclusions cost and a nested list of additions. The delegate is chosen when
 * isForViewType sees a UiDietData. onCreateViewHolder inflates ItemDietDataBinding, and
 * onBindViewHolder then casts both the holder and the item, so it relies on the host adapter
 * pairing them correctly. Name and price texts are built through DietInfoHelperFeature, and dates
 * and currency follow the app preferences. The same right-icon click listener handles taps on the
 * whole card and is also handed to the nested additions adapter.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.math.BigDecimal
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietDataBinding
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.common.ImageManager
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsItem
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.DietInfoHelperFeature
import pl.garrofen.utils.formatCurrency
import pl.garrofen.utils.getString

class DietDataDelegate(
    private val styleProvider: StyleProvider,
    private val appPreferences: AppPreferences,
    private val dietItemRightIconClickListener: OrderDetailsAdapter.DietItemRightIconClickListener,
    private val dietInfoHelperFeature: DietInfoHelperFeature,
) : AdapterDelegate<UiOrderDetailsItem> {
    override fun isForViewType(item: UiOrderDetailsItem): Boolean {
        return item is UiDietData
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemDietDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: UiOrderDetailsItem, holder: RecyclerView.ViewHolder) {
        holder as ViewHolder
        val data = item as UiDietData

        styleProvider.styleTextViewWithMainColor(holder.binding.price)
        styleProvider.styleTextViewWithMainColor(holder.binding.dietOwner)
        styleProvider.styleTextViewWithMainColor(holder.binding.exclusionsPriceSum)

        holder.binding.description.text = createDietNameString(holder.binding.root.context, data)
        // A null pricing model falls back to DAILY_PRICE. The day count passed here is the size of
        // data.days, so an empty list gives 0.
        dietInfoHelperFeature.setPriceLabels(
            holder.binding.root.context,
            data.pricingModel ?: PricingModel.DAILY_PRICE,
            data.price,
            data.pricePerDay,
            data.days.size.toLong(),
            holder.binding.textDaysAndPrice,
            holder.binding.price,
            styleProvider,
            data.menuType,
            BigDecimal.ZERO,
            BigDecimal.ZERO,
            null,
            null,
        )

        val locale = appPreferences.companyStorage.localizationSettings.locale
        // Both dates are formatted with the company locale and joined with " - ", giving something
        // like "start - end"; the result is then shown in bold after the period label.
        val orderPeriod =
            Spanny(
                AppDateUtils.formatStringDateWithLocale(
                    data.dateFromAsString,
                    locale,
                ),
            ).append(
                " - ",
            ).append(
                AppDateUtils.formatStringDateWithLocale(
                    data.dateToAsString,
                    locale,
                ),
            )

        // Label followed by the date range in bold
        holder.binding.orderPeriod.text =
            Spanny(holder.binding.root.context.getText(dietInfoHelperFeature.getFlavorOrderPeriodText())).append(": ")
                .bold {
                    append(orderPeriod.toString())
                }

        // The image URL is built from the square image base and the last entry of squareSizes; if
        // the image or its sizes are null, both arguments are null. The placeholder is shown while
        // loading and on error, and the corner radius dimension is truncated to whole pixels.
        Glide.with(holder.binding.dietImage)
            .load(
                ImageManager.mapSquareImageURL(
                    baseURL = data.image?.squareImage,
                    size = data.image?.squareSizes?.lastOrNull(),
                )
            )
            .placeholder(R.drawable.placeholder_news_list)
            .error(R.drawable.placeholder_news_list)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(
                        holder.binding.root.context.resources.getDimension(R.dimen.image_corner_radius)
                            .toInt(),
                    ),
                ),
            )
            .into(holder.binding.dietImage)

        // A new AdditionDataAdapter is built on every bind. Clearing the adapter when there are no
        // additions stops a recycled holder from still showing the previous item's additions.
        if (data.additions.isNullOrEmpty().not()) {
            val adapter =
                AdditionDataAdapter(
                    styleProvider,
                    appPreferences,
                    dietItemRightIconClickListener,
                    data,
                )
            holder.binding.additionDataRecyclerView.initRecyclerView(
                context = holder.binding.root.context,
                additionAdapterManager = adapter,
            )
        } else {
            holder.binding.additionDataRecyclerView.adapter = null
        }

        setDietOwner(holder.binding, data)
        setExclusionsPrice(holder.binding, data)

        // The listener is replaced on each bind, so a recycled holder reports the current item's
        // order id, diet id and owner name.
        holder.binding.root.setOnClickListener {
            dietItemRightIconClickListener.onRightIconClickListener(
                data.orderId,
                data.orderDietId,
                data.dietOwnerName,
            )
        }
    }

    /**
     * Sets a LinearLayoutManager, which is vertical by default, before attaching the adapter.
     */
    private fun RecyclerView.initRecyclerView(
        context: Context,
        additionAdapterManager: AdditionDataAdapter,
    ) {
        this.layoutManager = LinearLayoutManager(context)
        adapter = additionAdapterManager
    }

    /**
     * With meal selection on, the meal text comes from mealNames if present. Otherwise, if meals
     * is non-empty, each variant meal is paired with the quantity of the meal with the same mealId
     * (0 if none). Otherwise every variant meal name is used. For example, variant meals Breakfast
     * and Lunch with Lunch quantity 2 give "Breakfast, 2x Lunch"; quantities of 0 or 1 show just
     * the name. Without meal selection, the plain diet name is built with the variant and calories
     * shown.
     */
    private fun createDietNameString(
        context: Context,
        item: UiDietData
    ): String {
        return if (item.mealsSelectionEnabled) {
            val mealsString = when {
                item.mealNames.isNotEmpty() -> {
                    item.mealNames.joinToString(separator = ", ")
                }
                item.meals.isNotEmpty() -> {
                    item.dietVariantMeals
                        .map { it.name to (item.meals.find { meal -> meal.mealId == it.mealId }?.quantity ?: 0) }
                        .joinToString(separator = ", ") { (name, quantity) ->
                            if (quantity > 1) "${quantity}x $name" else name
                        }
                }
                else -> {
                    item.dietVariantMeals.joinToString(transform = UiDietVariantMeal::name)
                }
            }
            dietInfoHelperFeature.getDietNameWithMeals(
                context = context,
                name = item.dietName,
                dietVariantName = item.dietVariantName,
                meals = mealsString,
                caloriesDisplayName = item.caloriesDisplayName,
                menuType = item.menuType,
            )
        } else {
            dietInfoHelperFeature.getDietName(
                context = context,
                name = item.dietName,
                variantVisible = true,
                dietVariant = item.dietVariantName,
                caloricVariantVisible = true,
                caloriesDisplayName = item.caloriesDisplayName,
                menuType = item.menuType,
            )
        }
    }

    private fun setDietOwner(
        view: ItemDietDataBinding,
        item: UiDietData,
    ) {
        view.dietOwnerLabel.text =
            Spanny(view.root.context.getString(R.string.dietdietFor)).append(":")
        view.dietOwner.text = item.dietOwnerName
    }

    private fun setExclusionsPrice(
        view: ItemDietDataBinding,
        item: UiDietData,
    ) {
        // The exclusions block is shown only for a strictly positive price, so zero or negative
        // hides it. Its day count comes from numberOfDays, not from the size of the days list used
        // for the main price.
        if (item.exclusionPrice > BigDecimal.ZERO) {
            view.exclusionsPriceLayout.visibility = View.VISIBLE
            view.exclusionsPriceSum.text =
                item.exclusionPrice.formatCurrency(
                    appPreferences,
                )
            view.exclusionsDaysAndPrice.text =
                view.root.getString(
                    R.string.dietnumberOfDaysAndPrice,
                    item.numberOfDays.toString(),
                    item.exclusionPricePerDay.formatCurrency(
                        appPreferences,
                    ),
                )
        } else {
            view.exclusionsPriceLayout.visibility = View.GONE
        }
    }

    inner class ViewHolder(val binding: ItemDietDataBinding) : RecyclerView.ViewHolder(binding.root)
}
