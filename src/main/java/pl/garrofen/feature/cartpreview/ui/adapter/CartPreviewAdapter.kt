/*
 * Binds a list of cart diets fixed at construction, one row per diet, and formats prices with the
 * function the caller supplies. Nothing here changes the list, so the adapter sends no change
 * notifications.
 */
package pl.garrofen.feature.cartpreview.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemCartPreviewBinding
import pl.garrofen.feature.cartpreview.ui.model.UiCartPreviewDiet

/**
 * The rows of the cart preview, one a diet.
 */
class CartPreviewAdapter(
    private val diets: List<UiCartPreviewDiet>,
    private val styleProvider: StyleProvider,
    private val formatCurrency: (BigDecimal) -> String,
) : RecyclerView.Adapter<CartPreviewAdapter.CartPreviewViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CartPreviewViewHolder(
        ItemCartPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount() = diets.size

    override fun onBindViewHolder(holder: CartPreviewViewHolder, position: Int) {
        holder.bind(diets[position])
    }

    inner class CartPreviewViewHolder(
        private val binding: ItemCartPreviewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(diet: UiCartPreviewDiet) = with(binding) {
            dietName.text = diet.dietName
            // À la carte rows hide the variant-and-calories line, and they also hide the meals
            // line even when meals text exists.
            val alaCarte = diet.menuType == ALA_CARTE
            dietVariant.isVisible = !alaCarte
            dietVariant.text = root.context.getString(
                R.string.cartPreviewVariantTemplate,
                diet.dietVariantName,
                diet.caloriesDisplayName
            )
            // Meals show only when the text is not blank and the diet is not à la carte.
            meals.isVisible = diet.meals.isNotBlank() && !alaCarte
            meals.text = diet.meals
            // numberOfDays is a Long, so toInt narrows it to choose the plural form. The template
            // then receives both the number and that word.
            days.text = root.context.getString(R.string.cartPreviewDaysTemplate, diet.numberOfDays,
                root.resources.getQuantityString(R.plurals.daysPlural, diet.numberOfDays.toInt()))
            styleProvider.styleTextViewWithMainColor(price)
            price.text = formatCurrency(diet.price)
        }
    }

    private companion object {
        /**
         * menuType must equal this value exactly, so a null or differently cased type counts as a
         * regular diet.
         */
        const val ALA_CARTE = "ALA_CARTE"
    }
}
