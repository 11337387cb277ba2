/*
 * Sends this screen's analytics to three sinks. The screen start goes to Facebook and Google
 * Analytics as an order-variant page. The next-step click goes to Firebase as the
 * delivery-days-selected event.
 */
package pl.garrofen.feature.dietconfiguration.ui

import androidx.core.os.bundleOf
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.dietconfiguration.ui.model.UiCalendarOrderPeriod
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/**
 * The analytics events of the diet configuration screen.
 */
class DietConfigurationEventsHelper @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val facebookEventsHelper: FacebookEventsHelper,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
) {

    fun logOnScreenStartedEvents() {
        // Facebook is skipped until its SDK is initialized, while both Google Analytics events are
        // logged every time.
        if (FacebookSdk.isInitialized()) {
            facebookEventsHelper.sendPageViewEvent(EventPageType.ORDER_VARIANT)
        }
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.ORDER_VARIANT)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.ORDER_VARIANT)
    }

    /**
     * The diet, its variant and caloric level, and the delivery days chosen for it.
     */
    fun logOnNextStepClickedEvents(
        shoppingCartData: ShoppingCartData,
        orderPeriod: UiCalendarOrderPeriod?,
    ) {
        // The diet id and name come from the cart's own generators. A null order period puts a
        // null value under order_period, which bundleOf accepts.
        firebaseAnalytics.logEvent(
            FirebaseEvents.ORDER_DELIVERY_DAYS_SELECTED.value,
            bundleOf(
                DIET_ID to shoppingCartData.generateFbEventDietId(),
                DIET_NAME to shoppingCartData.generateFbEventDietName(),
                NUMBER_OF_DAYS to shoppingCartData.numberOfDays,
                ORDER_PERIOD to orderPeriod?.orderPeriodName
            )
        )
    }

    /**
     * Parameter keys of the Firebase event; renaming one changes the names the analytics side
     * receives.
     */
    private companion object {
        const val DIET_ID = "diet_id"
        const val DIET_NAME = "diet_name"
        const val NUMBER_OF_DAYS = "number_of_days"
        const val ORDER_PERIOD = "order_period"
    }
}
