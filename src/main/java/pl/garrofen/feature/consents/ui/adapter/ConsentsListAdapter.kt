/*
 * Shows ConsentItem rows in a RecyclerView, one holder type per item subtype. getItemViewType
 * turns the subtype into a constant, onCreateViewHolder turns that constant into a factory call,
 * and onBindViewHolder chooses the bind call by holder class.
 */
package pl.garrofen.feature.consents.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.feature.consents.ui.model.ConsentItem

class ConsentsListAdapter(
    private val logoFactory: (ViewGroup) -> ConsentLogoViewHolder,
    private val agreementFactory: (ViewGroup) -> ConsentAgreementViewHolder,
    private val confirmButtonFactory: (ViewGroup) -> ConsentConfirmButtonViewHolder
) : ListAdapter<ConsentItem, RecyclerView.ViewHolder>(ConsentsListDiffCallback()) {

    /**
     * View type codes; getItemViewType and onCreateViewHolder must agree on them.
     */
    companion object {
        private const val ITEM_LOGO = 0
        private const val ITEM_AGREEMENT = 1
        private const val ITEM_CONFIRM_BUTTON = 2
    }

    /**
     * Any other viewType throws IllegalStateException through error.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_LOGO -> logoFactory(parent)
            ITEM_AGREEMENT -> agreementFactory(parent)
            ITEM_CONFIRM_BUTTON -> confirmButtonFactory(parent)
            else -> error("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because each holder was created for its position's view type.
        when (holder) {
            is ConsentLogoViewHolder -> holder.bind(getItem(position) as ConsentItem.Logo)
            is ConsentAgreementViewHolder -> holder.bind(getItem(position) as ConsentItem.UiAgreement)
            is ConsentConfirmButtonViewHolder -> holder.bind(getItem(position) as ConsentItem.ConfirmButton)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // No else branch is needed since every ConsentItem subtype is listed.
        return when (val item = getItem(position)) {
            is ConsentItem.Logo -> ITEM_LOGO
            is ConsentItem.UiAgreement -> ITEM_AGREEMENT
            is ConsentItem.ConfirmButton -> ITEM_CONFIRM_BUTTON
        }
    }
}
