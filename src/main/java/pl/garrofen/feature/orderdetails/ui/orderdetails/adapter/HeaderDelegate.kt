/*
 * Shows a UiHeader row as its title text. isForViewType accepts only UiHeader items,
 * onCreateViewHolder inflates the header layout into a ViewHolder, and onBindViewHolder writes the
 * item's title into that layout.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.databinding.LayoutOrderDetailsHeaderBinding
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiHeader
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsItem

class HeaderDelegate : AdapterDelegate<UiOrderDetailsItem> {
    override fun isForViewType(item: UiOrderDetailsItem): Boolean {
        return item is UiHeader
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutOrderDetailsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(item: UiOrderDetailsItem, holder: RecyclerView.ViewHolder) {
        // Both casts throw ClassCastException unless the item is a UiHeader and the holder came
        // from onCreateViewHolder here.
        item as UiHeader
        holder as ViewHolder
        holder.binding.headerTitle.text = item.title
    }

    inner class ViewHolder(val binding: LayoutOrderDetailsHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
