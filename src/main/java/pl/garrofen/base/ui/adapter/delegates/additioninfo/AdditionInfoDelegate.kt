/*
 * Binds a UiAdditionInfo to a list row that shows the addition name and a currency-formatted
 * price. The lambda passed to TypeBoundAdapterDelegate inflates the row binding and wraps it in
 * the holder. On each bind, the addition type decides the price format before the price view is
 * styled. Currency formatting depends on the injected AppPreferences.
 */
package pl.garrofen.base.ui.adapter.delegates.additioninfo

import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import pl.garrofen.R
import pl.garrofen.base.ui.list.TypeBoundAdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemAdditionInfoBinding
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.formatCurrency

class AdditionInfoDelegate(
    private val styleProvider : StyleProvider,
    private val appPreferences: AppPreferences,
) : TypeBoundAdapterDelegate<UiAdditionInfo, AdditionInfoDelegate.AdditionInfoViewHolder>
    (UiAdditionInfo::class, { inflater, container ->
        val binding = ItemAdditionInfoBinding.inflate(inflater, container, false)
        AdditionInfoViewHolder(binding)
    }) {

    override fun bind(item: UiAdditionInfo, holder: AdditionInfoViewHolder) : Unit = with(holder.binding) {
        name.text = item.additionName
        // Diet types get a per-day suffix, so a price shows as the formatted amount followed by "
        // / " and the globalday string; CUSTOM_SCHEDULE and ORDER show the amount alone.
        when(item.additionType){
            AdditionType.DIET, AdditionType.DIET_MULTIPLE -> displayPrice(
                this,
                item,
                false
            )
            AdditionType.CUSTOM_SCHEDULE, AdditionType.ORDER -> displayPrice(
                this,
                item,
                true
            )
        }
        // Styling runs on every bind, after the text is set, so a reused holder gets the main
        // colour again.
        styleViews(this)
    }

    private fun displayPrice(
        binding: ItemAdditionInfoBinding,
        item: UiAdditionInfo,
        onlyPrice : Boolean
    ) {
       if(onlyPrice){
           // The amount is passed through formatCurrency with the preferences.
           binding.price.text = item.price.formatCurrency(appPreferences)
       } else {
           // Spanny builds the text by appending the separator and then the localized day word
           // after the amount.
           binding.price.text = Spanny(item.price.formatCurrency(appPreferences))
               .append(" / ")
               .append(binding.root.context.getString(R.string.globalday))
       }
    }


    private fun styleViews(binding : ItemAdditionInfoBinding) = with(binding) {
        styleProvider.styleTextViewWithMainColor(price)
    }

    class AdditionInfoViewHolder(val binding: ItemAdditionInfoBinding) : RecyclerView.ViewHolder(binding.root)
}
