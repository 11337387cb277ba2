/*
 * Assembles the list adapter from nine item delegates and hands them to BaseListAdapter in the
 * order listed here. The constructor's dependencies fan out to the delegates that need them.
 * styleProvider and appPreferences go to the two day delegates and to the three addition delegates
 * that take them. The two day callbacks and dietDetailsFeature go to both the address and the
 * pickup point delegates, and four delegates take no arguments. The optional event listeners stay
 * null unless supplied and are forwarded as they are.
 */
package pl.garrofen.base.ui.adapter

import android.content.res.Resources

import pl.garrofen.base.ui.adapter.delegates.addition.AdditionDelegate
import pl.garrofen.base.ui.adapter.delegates.additioncounter.AdditionCounterDelegate
import pl.garrofen.base.ui.adapter.delegates.additiondescription.AdditionDescriptionDelegate
import pl.garrofen.base.ui.adapter.delegates.additioninfo.AdditionInfoDelegate
import pl.garrofen.base.ui.adapter.delegates.cardtextview.CardTextViewDelegate
import pl.garrofen.base.ui.adapter.delegates.dayaddress.DayAddressDelegate
import pl.garrofen.base.ui.adapter.delegates.daypickuppoint.DayPickupPointDelegate
import pl.garrofen.base.ui.adapter.delegates.daypickuppoint.UiDayPickupPoint
import pl.garrofen.base.ui.adapter.delegates.divider.DividerDelegate
import pl.garrofen.base.ui.adapter.delegates.sectiondescription.SectionDescriptionDelegate
import pl.garrofen.base.ui.list.BaseListAdapter
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsFeature
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * Each remaining dependency reaches a single delegate: deliveryAddressFeature goes only to the
 * address delegate, pickupPointNameClicked only to the pickup point delegate, and resources only
 * to the addition counter delegate. Changing one of these therefore affects just that item type,
 * while the shared day callbacks run the same lambda from either kind of day row.
 */
class DelegatesAdapter(
    styleProvider: StyleProvider,
    appPreferences: AppPreferences,
    additionDelegateEvents: AdditionDelegate.AdditionDelegateEvents? = null,
    additionCounterDelegateEvents: AdditionCounterDelegate.AdditionCounterDelegateEvents? = null,
    resources: Resources,
    changeDeliveryAddressClicked: () -> Unit,
    cancelDeliveryClicked: () -> Unit,
    dietDetailsFeature: DietDetailsFeature,
    pickupPointNameClicked: (UiDayPickupPoint) -> Unit,
    deliveryAddressFeature: DeliveryAddressFeature,
) : BaseListAdapter(
    DayAddressDelegate(
        styleProvider = styleProvider,
        changeDeliveryAddressClicked = changeDeliveryAddressClicked,
        cancelDeliveryClicked = cancelDeliveryClicked,
        dietDetailsFeature = dietDetailsFeature,
        deliveryAddressFeature = deliveryAddressFeature,
        appPreferences = appPreferences,
    ),
    DayPickupPointDelegate(
        styleProvider = styleProvider,
        changeDeliveryAddressClicked = changeDeliveryAddressClicked,
        cancelDeliveryClicked = cancelDeliveryClicked,
        dietDetailsFeature = dietDetailsFeature,
        pickupPointNameClicked = pickupPointNameClicked,
        appPreferences = appPreferences,
    ),
    SectionDescriptionDelegate(),
    CardTextViewDelegate(),
    AdditionDelegate(
        styleProvider = styleProvider,
        appPreferences = appPreferences,
        additionDelegateEvents = additionDelegateEvents,
    ),
    AdditionInfoDelegate(
        styleProvider = styleProvider,
        appPreferences = appPreferences,
    ),
    AdditionDescriptionDelegate(),
    AdditionCounterDelegate(
        styleProvider = styleProvider,
        additionCounterDelegateEvents = additionCounterDelegateEvents,
        appPreferences = appPreferences,
        resources = resources,
    ),
    DividerDelegate(),
)
