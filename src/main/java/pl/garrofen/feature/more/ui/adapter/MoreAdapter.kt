/*
 * Fills RecyclerView rows for a fixed list of MoreItem entries. onCreateViewHolder inflates an
 * ItemMoreBinding row, and onBindViewHolder sets its text and icon from the item's resource ids,
 * tints two images through StyleProvider and sends the item's screenDestination to the click
 * callback when the row is tapped. Row count and positions come straight from the list passed in.
 */
package pl.garrofen.feature.more.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemMoreBinding
import pl.garrofen.feature.more.ui.MoreItem
import pl.garrofen.feature.more.ui.MoreScreenDestinations

class MoreAdapter(private val context: Context,
                  private val items: List<MoreItem>,
                  private val moreItemClickListener: (MoreScreenDestinations) -> Unit,
                  private val styleProvider: StyleProvider
)
    : RecyclerView.Adapter<MoreAdapter.MoreViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreViewHolder {
        // Passing attachToRoot false lets the RecyclerView attach the row itself.
        val binding = ItemMoreBinding.inflate(LayoutInflater.from(context), parent, false)
        return MoreViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MoreViewHolder, position: Int) {
        val item = items[position]
        holder.binding.run {
            moreItemTextView.text = context.getString(item.textResId)
            icon.setImageDrawable(context.getDrawable(item.iconResId))
            root.setOnClickListener {
                moreItemClickListener(item.screenDestination)
            }
            // Tinting runs on every bind, so a recycled row gets the main color again.
            styleProvider.styleDrawableWithMainColor(imageView)
            styleProvider.styleDrawableWithMainColor(icon)
        }
    }

    override fun getItemCount() = items.size

    inner class MoreViewHolder(val binding: ItemMoreBinding) :
        RecyclerView.ViewHolder(binding.root)
}
