/*
 * Declares the variant hooks that the order summary screen asks for its texts, flags and small
 * view setup. These cover string resource ids for labels, where the edit button leads, how the
 * next button and addition image are prepared, which sections are visible, and how the consent
 * list is adjusted before display. OrderSummaryFeatureMain implements it.
 */
package pl.garrofen.feature.ordersummary

import android.content.Context
import android.widget.ImageView

import androidx.annotation.StringRes

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import pl.garrofen.feature.consents.ui.model.ConsentItem
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel

interface OrderSummaryFeature {
    fun getEditButtonText(): Int
    fun getOnEditButtonClickedDestination(): OrderSummaryViewModel.OrderSummaryEvent
    fun handleButtonNextInfo(button: MaterialButton?, context: Context?)
    /**
     * Returns text that the caller appends for the given delivery day. Implementations decide what
     * a null day produces.
     */
    fun getDeliveryHoursText(context: Context, deliveryDay: DeliveryDay?): String

    @StringRes
    fun getUserPhoneText(): Int

    @StringRes
    fun getAdditionalInformationText(): Int

    @StringRes
    fun getAmountDueText(): Int
    fun getOrderPeriodFlavorText(): Int

    @StringRes
    fun getDeleteOrderMessage(): Int

    @StringRes
    fun getDeliveryTimesPrefixRes(): Int

    fun setupAdditionImage(
        imageContainer: MaterialCardView,
        additionImage: ImageView,
        smallImage: String?
    )

    fun addAnotherDietFMButtonVisible(): Boolean
    /**
     * hasSession lets an implementation show the header differently for logged-in and guest users.
     */
    fun isFmAgreementsHeaderVisible(hasSession: Boolean): Boolean
    fun isOptionalDepositVisible(): Boolean
    fun dietDepositsVisible(): Boolean

    /**
     * Lets an implementation filter, reorder or replace the consent items before they are shown.
     */
    fun mapAgreements(agreementsList: List<ConsentItem.UiAgreement>): List<ConsentItem.UiAgreement>
}
