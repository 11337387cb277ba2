/*
 * Binds the confirm button row of the consents list, applying the shared button style, a title
 * resolved from the item, and the item's enabled state, and forwarding taps to confirmClicked.
 */
package pl.garrofen.feature.consents.ui.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemConsentConfirmButtonBinding
import pl.garrofen.feature.consents.ui.model.ConsentItem

class ConsentConfirmButtonViewHolder(
    private val binding: ItemConsentConfirmButtonBinding,
    private val styleProvider: StyleProvider,
    private val context: Context,
    private val confirmClicked: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Styling, text, enabled state and listener are all reapplied on each bind, so a recycled
     * holder reflects only the current item.
     */
    fun bind(item: ConsentItem.ConfirmButton) {
        with(binding) {
            styleProvider.styleButtonColorState(confirmButton)
            confirmButton.text = item.title.get(context)
            confirmButton.isEnabled = item.isEnabled
            confirmButton.setOnClickListener {
                confirmClicked()
            }
        }
    }
}
