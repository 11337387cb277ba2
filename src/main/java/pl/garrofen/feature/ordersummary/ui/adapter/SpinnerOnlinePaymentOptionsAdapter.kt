/*
 * Shows payment options in a spinner using the platform's simple item layouts. In both the closed
 * spinner and the drop-down it replaces ArrayAdapter's default toString text with each option's
 * paymentName, resolved against the view's context.
 */
package pl.garrofen.feature.ordersummary.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption

/**
 * The online payment spinner's choices, each shown by its name: a saved card or a way to pay by a
 * new card.
 */
class SpinnerOnlinePaymentOptionsAdapter(
    context: Context,
    stripePaymentOptions: List<UiOnlinePaymentOption>,
) : ArrayAdapter<UiOnlinePaymentOption>(context, android.R.layout.simple_spinner_item, stripePaymentOptions) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).withName(position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getDropDownView(position, convertView, parent) as TextView).withName(position)

    /**
     * Both framework layouts are single TextViews, so the cast holds. A missing item or name
     * leaves the text empty.
     */
    private fun TextView.withName(position: Int) = apply {
        text = getItem(position)?.paymentName?.get(context).orEmpty()
    }
}
