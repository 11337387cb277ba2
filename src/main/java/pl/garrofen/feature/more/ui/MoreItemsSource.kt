/*
 * Holds the fixed entries of the More menu and builds the ordered list shown on screen from
 * visibility flags. Each entry pairs a text resource, an icon and the destination that the
 * fragment maps to a navigation action. The entries are created once and shared by every list
 * built.
 */
package pl.garrofen.feature.more.ui

import pl.garrofen.R

object MoreItemsSource {
    private val reminders = MoreItem(
        textResId = R.string.notificationreminders,
        screenDestination = MoreScreenDestinations.REMINDERS,
        iconResId = R.drawable.ic_bell,
    )

    private val contact: MoreItem = MoreItem(
        textResId = R.string.navigationcontact,
        screenDestination = MoreScreenDestinations.CONTACT,
        iconResId = R.drawable.ic_mail
    )

    private val surveys: MoreItem = MoreItem(
        textResId = R.string.surveysurveys,
        screenDestination = MoreScreenDestinations.SURVEYS,
        iconResId = R.drawable.ic_surveys
    )

    private val caloriesCalculator: MoreItem = MoreItem(
        textResId = R.string.calculatorcaloriesDemandCalculator,
        screenDestination = MoreScreenDestinations.CALORIES_CALCULATOR,
        iconResId = R.drawable.ic_calories_calculator
    )

    private val regulations: MoreItem = MoreItem(
        textResId = R.string.agreementstatute,
        screenDestination = MoreScreenDestinations.REGULATIONS,
        iconResId = R.drawable.ic_regulations_more_screen
    )

    private val privacyPolicy: MoreItem = MoreItem(
        textResId = R.string.globalprivacyPolicy,
        screenDestination = MoreScreenDestinations.PRIVACY_POLICY,
        iconResId = R.drawable.ic_privacy_policy
    )

    private val license: MoreItem = MoreItem(
        textResId = R.string.globallicense,
        screenDestination = MoreScreenDestinations.LICENSE,
        iconResId = R.drawable.ic_license
    )

    private val settings: MoreItem = MoreItem(
        textResId = R.string.globalmoreSettings,
        screenDestination = MoreScreenDestinations.SETTINGS,
        iconResId = R.drawable.ic_settings
    )

    private val pickupPointsMap: MoreItem = MoreItem(
        textResId = R.string.navigationpickupPoints,
        screenDestination = MoreScreenDestinations.PICKUP_POINTS_MAP,
        iconResId = R.drawable.ic_pin
    )

    /**
     * Optional entries come first in a fixed order, followed by four that are always added, so the
     * list holds between 4 and 9 items. Example: hasSession false with surveys and contact visible
     * and the rest off gives contact, regulations, privacy policy, license and settings, five in
     * all, because surveys also need a session.
     */
    fun getMoreItems(
        isSurveysVisible: Boolean,
        isContactVisible: Boolean,
        isCalculatorVisible: Boolean,
        hasSession: Boolean,
        showPickupPointsPage: Boolean,
    ): List<MoreItem> = buildList {
        // Reminders depend only on a session, while the company flags gate the other optional
        // entries.
        if (hasSession) add(reminders)
        if (isContactVisible) add(contact)
        if (isSurveysVisible && hasSession) add(surveys)
        if (isCalculatorVisible) add(caloriesCalculator)
        if (showPickupPointsPage) add(pickupPointsMap)
        // These four are added on every call, whatever the flags say.
        addAll(listOf(regulations, privacyPolicy, license, settings))
    }
}
