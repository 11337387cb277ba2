/*
 * Implements OrderSummaryFeature with fixed answers. Labels come from set string resources, and
 * the edit button leads to diet configuration. The addition image card is always hidden, and the
 * FM button and FM agreements header are off, while both deposit sections are on. No method keeps
 * state, so the screen can call them in any order and as often as it likes.
 */
package pl.garrofen.feature.ordersummary

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.binaryfork.spanny.Spanny
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import pl.garrofen.R
import pl.garrofen.feature.consents.ui.model.ConsentItem
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel

class OrderSummaryFeatureMain : OrderSummaryFeature {
    override fun handleButtonNextInfo(button: MaterialButton?, context: Context?) {
        // The safe call on button means nothing happens when no button is passed. The
        // obligation-to-pay string is wrapped in Spanny so the button gets a spannable text.
        button?.text = Spanny(context?.getString(R.string.orderorderObligationToPay))
    }

    override fun getDeleteOrderMessage(): Int = R.string.dietdeleteDietConfirmation
    override fun getOrderPeriodFlavorText(): Int = R.string.orderorderPeriod
    override fun setupAdditionImage(
        imageContainer: MaterialCardView,
        additionImage: ImageView,
        smallImage: String?
    ) {
        // additionImage and smallImage are ignored. Hiding the container means no image is ever
        // loaded here.
        imageContainer.visibility = View.GONE
    }

    override fun getEditButtonText(): Int = R.string.globaledit
    override fun getOnEditButtonClickedDestination(): OrderSummaryViewModel.OrderSummaryEvent =
        OrderSummaryViewModel.OrderSummaryEvent.NavigateToDietConfigurationFragment

    override fun getUserPhoneText(): Int = R.string.userphone
    override fun getAdditionalInformationText(): Int = R.string.addressdriverNote
    override fun getAmountDueText(): Int = R.string.ordertoPay
    override fun getDeliveryTimesPrefixRes() = R.string.addressdeliveryHours
    /**
     * A day whose typeRes resolves to "Weekdays" gives " (Weekdays)". The leading space lets the
     * caller append it directly after the hours. A null day gives "", so nothing is appended.
     */
    override fun getDeliveryHoursText(context: Context, deliveryDay: DeliveryDay?): String =
        if (deliveryDay != null) {
            " (${context.getString(deliveryDay.typeRes)})"
        } else {
            ""
        }

    override fun addAnotherDietFMButtonVisible(): Boolean = false
    override fun dietDepositsVisible(): Boolean = true
    /**
     * hasSession is ignored, so the header stays hidden for logged-in and guest users alike.
     */
    override fun isFmAgreementsHeaderVisible(hasSession: Boolean): Boolean = false
    override fun isOptionalDepositVisible(): Boolean = true
    /**
     * Returns the same list it receives, without filtering or reordering.
     */
    override fun mapAgreements(agreementsList: List<ConsentItem.UiAgreement>): List<ConsentItem.UiAgreement> =
        agreementsList
}
