/*
 * Binds the meal list's save button row: it styles the button through StyleProvider and forwards
 * clicks to onSaveButtonClicked.
 */
package pl.garrofen.feature.selectdeliverymeals.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemMenuMealsSaveButtonBinding

class MealListSaveButtonViewHolder(
    private val binding: ItemMenuMealsSaveButtonBinding,
    private val styleProvider: StyleProvider,
    private val onSaveButtonClicked: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        // The styling is reapplied on every bind, so a recycled holder gets the current button
        // colour.
        styleProvider.styleButtonColor(binding.saveButton)
        binding.saveButton.setOnClickListener {
            onSaveButtonClicked()
        }
    }
}
