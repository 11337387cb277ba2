package pl.garrofen.feature.orderdetails.ui.dietdetails.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import pl.garrofen.base.ui.string.RString
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption

/**
 * The rows under the diet calendar: states, label and value rows, saved cards and action buttons.
 */
sealed class DietDetailsItem {

    data class UiActionButton(val actionButtonType: ActionButtonType) : DietDetailsItem()

    /**
     * A label and value; a row with an orderId opens that order when tapped.
     */
    data class UiDietDetailsInfo(
        val labelName: RString,
        val labelValue: String,
        @ColorRes val labelValueColor: Int?,
        val orderId: Long? = null
    ) : DietDetailsItem()

    data class UiOrderDietState(
        val labelName: RString,
        val labelValue: RString,
        @ColorRes val labelValueColor: Int,
        @DrawableRes val labelValueIcon: Int?
    ) : DietDetailsItem()

    data class UiStripeSavedCards(val stripePaymentCards: List<UiOnlinePaymentOption>) : DietDetailsItem()
}
