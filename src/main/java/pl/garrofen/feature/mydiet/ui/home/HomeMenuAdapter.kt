/*
 * Lists home menu entries in a RecyclerView, binding each item's string-resource title and icon
 * into a card and passing the item's destination to MenuItemClickListener on tap. StyleProvider
 * supplies the icon drawable and the title text colour on every bind, so recycled views are
 * restyled each time.
 */
package pl.garrofen.feature.mydiet.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider

class HomeMenuAdapter(
    private val context: Context,
    private val styleProvider: StyleProvider,
    private val items: List<HomeMenuItem>,
    private val menuItemClickListener: MenuItemClickListener,
) : RecyclerView.Adapter<HomeMenuAdapter.HomeMenuItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeMenuItemViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_home_menu, parent, false)
        return HomeMenuItemViewHolder(itemView)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: HomeMenuItemViewHolder, position: Int) {
        val homeMenuItem = items[position]
        holder.title.text = context.getString(homeMenuItem.title)
        // A new listener is set on each bind, so a recycled view reports the destination of the
        // item now shown in it.
        holder.itemView.setOnClickListener { menuItemClickListener.onMenuItemClicked(homeMenuItem.destination) }

        holder.icon.setImageDrawable(
            styleProvider.styledHomeMenuItems(homeMenuItem.icon, holder.background)
        )
        styleProvider.styleTextViewWithTextColor(holder.title)
    }

    class HomeMenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The non-null assertions fail when the holder is created if item_home_menu lacks any of
         * these ids.
         */
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.icon)!!
        val title: TextView = itemView.findViewById<TextView>(R.id.title)!!
        val background: CardView = itemView.findViewById<CardView>(R.id.background)!!
    }

    interface MenuItemClickListener {

        fun onMenuItemClicked(destination: HomeScreenDestinations)
    }
}
