/*
 * Listens to a spinner of online payment options and reports the user's pick to the fragment's
 * view model. It matches the picked item against the list given at construction by
 * paymentMethodId. If that entry is already marked selected, it sends nothing, so a selection
 * event for the current option does not reach the view model again.
 */
package pl.garrofen.feature.ordersummary.ui

import android.view.View
import android.widget.AdapterView
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption

private class PaymentOptionSpinnerItemSelectedListener(
    private val stripePaymentCards: List<UiOnlinePaymentOption>,
    private val fragment: OrderSummaryFragment,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // Returns early when the parent is null or the item at that position is not a
        // UiOnlinePaymentOption.
        val selectedOption = parent?.getItemAtPosition(position) as? UiOnlinePaymentOption ?: return
        val stripeCard = stripePaymentCards.find { it.paymentMethodId == selectedOption.paymentMethodId }
        // The comparison handles null: a card missing from the list counts as not selected, so the
        // view model is still notified.
        if (stripeCard?.isSelected == true) return
        fragment.viewModel.onOnlinePaymentSpinnerItemSelected(selectedOption)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Ignore
    }
}
