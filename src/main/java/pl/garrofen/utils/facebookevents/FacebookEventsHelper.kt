package pl.garrofen.utils.facebookevents

import android.content.Context
import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency
import pl.garrofen.utils.facebookevents.model.EventPageType

/**
 * Sends the app's events to Facebook. Every event carries the page it was sent from. Callers check
 * FacebookSdk.isInitialized() first, except for logAddedPaymentInfoEvent, which checks it itself.
 */
class FacebookEventsHelper(context: Context) {

    /**
     * Made on first use: the SDK refuses a logger before it is initialized.
     */
    private val logger: AppEventsLogger by lazy { AppEventsLogger.newLogger(context) }

    fun sendPageViewEvent(eventPageType: EventPageType) {
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, pageParams(eventPageType))
    }

    fun sendEvent(
        eventName: String,
        eventPageType: EventPageType,
        extraEventParams: Bundle,
        amountValue: BigDecimal
    ) {
        val params = pageParams(eventPageType).apply { putAll(extraEventParams) }
        logger.logEvent(eventName, amountValue.toDouble(), params)
    }

    /**
     * A purchase without a price is not sent.
     */
    fun sendPurchasedEvent(
        eventPageType: EventPageType,
        parametersBundle: Bundle,
        price: BigDecimal?,
        currencyCode: String
    ) {
        price ?: return
        val params = pageParams(eventPageType).apply { putAll(parametersBundle) }
        logger.logPurchase(price, Currency.getInstance(currencyCode), params)
    }

    /**
     * Called at the end of a payment (Stripe, an Autopay card); without the SDK nothing is sent.
     */
    fun logAddedPaymentInfoEvent(isSuccess: Boolean) {
        if (!FacebookSdk.isInitialized()) return
        val params = Bundle().apply {
            putString(
                AppEventsConstants.EVENT_PARAM_SUCCESS,
                if (isSuccess) AppEventsConstants.EVENT_PARAM_VALUE_YES else AppEventsConstants.EVENT_PARAM_VALUE_NO
            )
        }
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, params)
    }

    private fun pageParams(eventPageType: EventPageType) = Bundle().apply {
        putString(PAGE_TYPE_PARAM, eventPageType.value)
    }

    private companion object {
        const val PAGE_TYPE_PARAM = "fb_page_type"
    }
}
