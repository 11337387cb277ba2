package pl.garrofen.feature.sharedpreferences

import java.time.LocalTime

import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.feature.reminders.model.EatMealsReminders
import pl.garrofen.feature.userdata.ui.model.UiUserProfile

interface AppPreferences {

    /**
     * Settings backed by stored values; setting a nullable property to null clears its saved
     * value. The stored objects read as their empty value until one is saved.
     */
    var userPanelStorage: UserPanelStorage
    var companyStorage: CompanyStorage

    var userProfile: UiUserProfile

    var deviceId: String

    var dynamicEndpointUrl: String?

    var accessToken: String?
    var refreshToken: String?
    var accessTokenExpirationTime: Long?

    var rateMealsNotifications: Boolean
    var eatMealsNotifications: Boolean
    var rateMealsTime: LocalTime?

    var eatMealsReminders: EatMealsReminders

    var notificationsPermissionAsked: Boolean
    /**
     * These flags record whether a prompt was already shown once, and all of them start false.
     */
    var exactAlarmPermissionShowed: Boolean
    var bgPermissionDialogShowed: Boolean

    var mealsViewLayout: String
    var mealsExpandAll: Boolean
}
