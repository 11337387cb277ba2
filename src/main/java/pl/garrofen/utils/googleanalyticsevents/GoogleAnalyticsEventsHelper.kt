/*
 * Every public method builds a Bundle and passes it to log, the one place that calls
 * FirebaseAnalytics.logEvent. Screen events carry only page_type from pageParams. Cart, checkout
 * and purchase events start from itemsParams (currency, value, items), and purchase adds its own
 * fields. No state is kept besides the two injected dependencies, so calls may come in any order.
 */
package pl.garrofen.utils.googleanalyticsevents

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.facebookevents.model.EventPageType

/**
 * Sends screen and e-commerce events to Google Analytics. Prices go in the company's currency,
 * items are the bundles the callers build (item_id, item_name, price, quantity ...).
 */
class GoogleAnalyticsEventsHelper(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val appPreferences: AppPreferences
) {

    fun logPageViewEvent(pageType: EventPageType) {
        log(PAGE_VIEW_EVENT, pageParams(pageType))
    }

    fun logViewContentEvent(eventPageType: EventPageType) {
        log(VIEW_CONTENT_EVENT, pageParams(eventPageType))
    }

    fun logRenewEvent(pageType: EventPageType) {
        log(RENEW_EVENT, pageParams(pageType))
    }

    /**
     * The contact event has no parameters, so an empty Bundle is logged.
     */
    fun logWhatsappEvent() {
        log(FirebaseEvents.CONTACT_WHATSAPP.value, Bundle())
    }

    /**
     * valueToSum is reported as is, as the event's value; nothing is added up here.
     */
    fun logExtrasAddToCartEvent(itemsList: List<Bundle>, valueToSum: Double) {
        log(FirebaseAnalytics.Event.ADD_TO_CART, itemsParams(itemsList, valueToSum))
    }

    fun logRemoveFromCartEvent(itemsList: List<Bundle>, totalPrice: Double) {
        log(FirebaseAnalytics.Event.REMOVE_FROM_CART, itemsParams(itemsList, totalPrice))
    }

    fun logBeginCheckoutEvent(items: List<Bundle>, value: Double) {
        log(FirebaseAnalytics.Event.BEGIN_CHECKOUT, itemsParams(items, value))
    }

    fun logPurchaseEvent(
        items: List<Bundle>,
        value: Double,
        transactionId: Long,
        shipping: Double,
        coupon: String
    ) {
        // The transaction id goes as a string, e.g. 1234 becomes "1234".
        val params = itemsParams(items, value).apply {
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId.toString())
            putDouble(FirebaseAnalytics.Param.SHIPPING, shipping)
            // An order without a promo code reports no coupon.
            if (coupon.isNotBlank()) putString(FirebaseAnalytics.Param.COUPON, coupon)
        }
        log(FirebaseAnalytics.Event.PURCHASE, params)
    }

    private fun pageParams(pageType: EventPageType) = Bundle().apply {
        putString(PAGE_TYPE_PARAM, pageType.value)
    }

    private fun itemsParams(items: List<Bundle>, value: Double) = Bundle().apply {
        // The currency is read from company storage each time an event is built, not cached.
        putString(FirebaseAnalytics.Param.CURRENCY, appPreferences.companyStorage.currencyCode)
        putDouble(FirebaseAnalytics.Param.VALUE, value)
        // The list is copied into an array because the items parameter is a Parcelable array.
        putParcelableArray(FirebaseAnalytics.Param.ITEMS, items.toTypedArray())
    }

    private fun log(event: String, params: Bundle) {
        firebaseAnalytics.logEvent(event, params)
    }

    private companion object {
        const val PAGE_VIEW_EVENT = "page_view"
        const val VIEW_CONTENT_EVENT = "view_content"
        const val RENEW_EVENT = "renew_order"
        /**
         * page_type holds the same EventPageType value that the Facebook helper sends under
         * fb_page_type.
         */
        const val PAGE_TYPE_PARAM = "page_type"
    }
}
