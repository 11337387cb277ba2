/*
 * Turns one diet's data into the ordered list of rows the diet details screen shows.
 * createDelegates first works out whether online payment is possible for the diet's delivery area.
 * It then takes the subscription path when the diet has a subscription id, and the one-time order
 * path otherwise. Both paths emit state rows first, then info rows, then saved cards and action
 * buttons.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.delegates

import java.util.Locale
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.string.RString
import pl.garrofen.feature.common.orders.network.model.list.PaymentState
import pl.garrofen.feature.common.orders.network.model.orderdetails.SubscriptionPaymentStatus
import pl.garrofen.feature.common.orders.network.model.orderdetails.SubscriptionStatus
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsFragmentArgs
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.ActionButtonType
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDetailsItem
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils

class DietDetailsDelegatesManager @Inject constructor(
    private val appPreferences: AppPreferences
) {

    /**
     * These three values are captured once, when the manager is built, so later changes to the
     * company settings are not seen by this instance. The delivery area list, by contrast, is read
     * again on every createDelegates call.
     */
    private val locale: Locale = appPreferences.companyStorage.localizationSettings.locale
    private val continueOrdersDisabled = appPreferences.companyStorage.continueOrdersDisabled
    private val defaultDeliveryAreaId: Long? = appPreferences.companyStorage.defaultDeliveryArea?.deliveryAreaId

    fun createDelegates(
        dietData: UiDietData?, args: DietDetailsFragmentArgs, stripePaymentCards: List<UiOnlinePaymentOption>
    ): List<DietDetailsItem> {
        // Null data gives no rows at all, not even the state rows.
        if (dietData == null) return emptyList()

        // The diet's own area takes priority over the default. For example, a diet with a null
        // deliveryAreaId and a default area of 5 is matched against area 5. If no stored area
        // matches, area is null and online payment counts as unavailable.
        val deliveryAreaId = dietData.deliveryAreaId ?: defaultDeliveryAreaId
        val area = appPreferences.companyStorage.deliveryAreas.firstOrNull { area ->
            area.deliveryAreaId == deliveryAreaId
        }
        val onlinePaymentAvailable = area?.onlinePaymentsAvailable == true

        // A non-null subscriptionId also means subscriptionDetails is non-null, which the
        // subscription path relies on.
        return if (dietData.subscriptionDetails?.subscriptionId != null) {
            createSubscriptionDelegates(dietData, args, stripePaymentCards, onlinePaymentAvailable)
        } else {
            createOneTimeOrderDelegates(dietData, args, stripePaymentCards, onlinePaymentAvailable)
        }
    }

    private fun createSubscriptionDelegates(
        dietData: UiDietData,
        args: DietDetailsFragmentArgs,
        stripePaymentCards: List<UiOnlinePaymentOption>,
        onlinePaymentAvailable: Boolean
    ): List<DietDetailsItem> {
        // Because of the check in createDelegates, this fallback is never reached from there; it
        // exists to smart-cast subscriptionDetails to non-null.
        val subscriptionDetails = dietData.subscriptionDetails ?: return emptyList()
        val subscriptionStatus = subscriptionDetails.subscriptionStatus
        val paymentStatus = subscriptionDetails.paymentStatus
        val subscriptionBillingPeriod = subscriptionDetails.subscriptionBillingPeriod
        val paymentCutOffTime = subscriptionDetails.paymentCutOffTime?.let {
            AppDateUtils.formatStringDateTimeWithLocale(it, locale)
        }
        // Blank date strings are dropped before formatting, so their rows are left out.
        // paymentCutOffTime, by contrast, is only checked for null.
        val nextPaymentDate = subscriptionDetails.nextPaymentDate?.takeIf { it.isNotBlank() }?.let {
            AppDateUtils.formatStringDateWithLocale(it, locale)
        }
        // Only the payment cut-off row uses this color, and a pastCutOffTime of null or false
        // counts as paid.
        val paymentColor = if (subscriptionDetails.pastCutOffTime == true) R.color.not_paid else R.color.paid
        val renewDate = subscriptionDetails.renewDate?.takeIf { it.isNotBlank() }?.let {
            AppDateUtils.formatStringDateWithLocale(it, locale)
        }

        // Each row is optional and appears only when its source value exists. The order of the add
        // calls is the display order.
        return buildList<DietDetailsItem> {
            if (subscriptionStatus != null) {
                val state = DietDetailsItem.UiOrderDietState(
                    RString.res(R.string.subscriptionstate),
                    RString.res(subscriptionStatus.text),
                    subscriptionStatus.color,
                    subscriptionStatus.icon
                )
                add(state)
            }

            if (paymentStatus != null) {
                val state = DietDetailsItem.UiOrderDietState(
                    RString.res(R.string.orderpaymentState),
                    RString.res(paymentStatus.text),
                    paymentStatus.color,
                    null
                )
                add(state)
            }

            if (subscriptionBillingPeriod != null) {
                val info = DietDetailsItem.UiDietDetailsInfo(RString.res(R.string.subscriptionperiod), subscriptionBillingPeriod.toString(), null)
                add(info)
            }

            if (nextPaymentDate != null) {
                val info = DietDetailsItem.UiDietDetailsInfo(RString.res(R.string.subscriptionnextPaymentDate), nextPaymentDate, null)
                add(info)
            }

            if (paymentCutOffTime != null) {
                val info = DietDetailsItem.UiDietDetailsInfo(RString.res(R.string.subscriptionpaymentDate), paymentCutOffTime, paymentColor)
                add(info)
            }

            if (renewDate != null) {
                val info = DietDetailsItem.UiDietDetailsInfo(RString.res(R.string.subscriptionrenewDate), renewDate, null)
                add(info)
            }

            // The order-id row is skipped when the screen was opened from order details. The row
            // also carries dietData.orderId as an extra value.
            if (!args.isFromOrderDetails) {
                val info = DietDetailsItem.UiDietDetailsInfo(RString.res(R.string.orderid), dietData.companyOrderId?.toString() ?: "", null, dietData.orderId)
                add(info)
            }

            // Any payment status other than PAID, including null, offers online payment when the
            // area allows it. Saved cards, if there are any, are listed just above the pay button.
            if(paymentStatus != SubscriptionPaymentStatus.PAID && onlinePaymentAvailable) {
                if (stripePaymentCards.isNotEmpty()) {
                    val cards = DietDetailsItem.UiStripeSavedCards(stripePaymentCards)
                    add(cards)
                }
                val actionButton = DietDetailsItem.UiActionButton(ActionButtonType.PAY_ONLINE)
                add(actionButton)
            }

            // Worked case: a status of ACTIVE, a null payment status, online payment available and
            // no saved cards end the list with PAY_ONLINE, PAUSE_SUBSCRIPTION and
            // CANCEL_SUBSCRIPTION. A status other than ACTIVE or PAUSED gets no subscription
            // buttons.
            if (subscriptionStatus == SubscriptionStatus.ACTIVE) {
                val actionButton = DietDetailsItem.UiActionButton(ActionButtonType.PAUSE_SUBSCRIPTION)
                add(actionButton)
            } else if (subscriptionStatus == SubscriptionStatus.PAUSED) {
                val actionButton = DietDetailsItem.UiActionButton(ActionButtonType.RESUME_SUBSCRIPTION)
                add(actionButton)
            }

            if (subscriptionStatus == SubscriptionStatus.ACTIVE || subscriptionStatus == SubscriptionStatus.PAUSED) {
                val actionButton = DietDetailsItem.UiActionButton(ActionButtonType.CANCEL_SUBSCRIPTION)
                add(actionButton)
            }
        }
    }

    private fun createOneTimeOrderDelegates(
        dietData: UiDietData, args: DietDetailsFragmentArgs, stripePaymentCards: List<UiOnlinePaymentOption>, onlinePaymentAvailable: Boolean
    ): List<DietDetailsItem> {
        // Unlike the subscription path, the order state row and the payment state row are always
        // present here.
        return buildList<DietDetailsItem> {
            val state = DietDetailsItem.UiOrderDietState(
                RString.res(R.string.orderorderState), RString.res(dietData.orderState.message), dietData.orderState.color, null
            )
            add(state)

            val paymentState = DietDetailsItem.UiOrderDietState(
                RString.res(R.string.orderpaymentState), RString.res(dietData.paymentState.message), dietData.paymentState.color, null
            )
            add(paymentState)

            if (!args.isFromOrderDetails) {
                val info = DietDetailsItem.UiDietDetailsInfo(RString.res(R.string.orderid), dietData.companyOrderId?.toString() ?: "", null, dietData.orderId)
                add(info)
            }

            // Here only NOT_PAID offers online payment, whereas the subscription path offers it
            // for any status that is not PAID.
            if (dietData.paymentState == PaymentState.NOT_PAID && onlinePaymentAvailable) {
                if (stripePaymentCards.isNotEmpty()) {
                    val cards = DietDetailsItem.UiStripeSavedCards(stripePaymentCards)
                    add(cards)
                }
                val actionButton = DietDetailsItem.UiActionButton(ActionButtonType.PAY_ONLINE)
                add(actionButton)
            }

            // RETRY_ORDER always comes last and appears unless the company disables continuing
            // orders.
            if (!continueOrdersDisabled) {
                val actionButton = DietDetailsItem.UiActionButton(ActionButtonType.RETRY_ORDER)
                add(actionButton)
            }
        }
    }
}
