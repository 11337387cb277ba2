/*
 * Shows a list of ContactReference entries as RecyclerView rows, each with its text, its type icon
 * and a trailing arrow icon, both drawn through StyleProvider. Tapping a row passes the entry's
 * text and type to an AdapterIntentManager, which the adapter builds from the analytics objects it
 * receives. The items list is read by position, and the adapter has no method that changes it.
 */
package pl.garrofen.feature.contact.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics

import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemContactBinding
import pl.garrofen.feature.contact.ui.model.ContactReference
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

class ContactAdapter(
    private val context: Context,
    private val items: List<ContactReference>,
    private val styleProvider: StyleProvider,
    firebaseAnalytics: FirebaseAnalytics,
    googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper
) : RecyclerView.Adapter<ContactAdapter.ContactViewHolder>() {

    /**
     * One manager serves all rows and launches through the adapter's context, not through the
     * parent view's.
     */
    private val intentManager = AdapterIntentManager(
        context,
        firebaseAnalytics,
        googleAnalyticsEventsHelper
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ItemContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContactViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            contactReferenceTextView.text = item.text
            contactIcon.setImageDrawable(styleProvider.styledDrawable(item.type.iconRes))
            contactNextIcon.setImageDrawable(styleProvider.styledDrawable(R.drawable.ic_next))

            // The listener is set again on every bind, so a recycled holder launches for the item
            // it now shows.
            root.setOnClickListener {
                intentManager.launchIntent(item.text, item.type)
            }
        }
    }

    /**
     * The binding is exposed so onBindViewHolder can fill the row views directly.
     */
    inner class ContactViewHolder(val binding: ItemContactBinding) :
        RecyclerView.ViewHolder(binding.root)
}
