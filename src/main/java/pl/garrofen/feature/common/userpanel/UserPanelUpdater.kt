/*
 * Copies a loaded UiUserPanel into app-wide state. Theme colours go to StyleProvider, and identity
 * fields go onto the shared UserPanelStorage. That storage and the company data are then written
 * into AppPreferences. Last, the company's default meals layout is passed to SelectMealsStore when
 * the user has none saved. The storage must be filled before it is persisted, or AppPreferences
 * would keep the old values.
 */
package pl.garrofen.feature.common.userpanel

import android.content.Context
import androidx.core.content.ContextCompat
import pl.garrofen.R
import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.mydiet.ui.home.model.UiUserPanel
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.parseColorOrDefault
import pl.garrofen.utils.parseColorOrNull

object UserPanelUpdater {

    fun saveUserPanelData(
        userPanel: UiUserPanel,
        context: Context,
        appPreferences: AppPreferences,
        userPanelStorage: UserPanelStorage,
        styleProvider: StyleProvider,
        selectMealsStore: SelectMealsStore
    ) {

        // An unparsable or missing background colour falls back to the appMainColor resource, so
        // the main colour is always set.
        styleProvider.mainColor = parseColorOrDefault(
            userPanel.backgroundColor,
            ContextCompat.getColor(context, R.color.appMainColor)
        )
        // An unparsable foreground colour yields null, replacing any earlier override with none.
        styleProvider.overrideForegroundColor = parseColorOrNull(userPanel.foregroundColor)

        userPanelStorage.apply {
            dietVariants = userPanel.activeDiets
            userId = userPanel.userId
            login = userPanel.login
            firstName = userPanel.firstName
            lastName = userPanel.lastName
            logo = userPanel.logo
            code = userPanel.code
        }

        // Must follow the apply block so the stored copy holds the fields just assigned.
        saveUserPanelToAppPreferences(
            appPreferences,
            userPanelStorage
        )

        saveCompaniesData(appPreferences, userPanel.company)

        saveMealsViewMode(
            selectMealsStore,
            appPreferences,
            userPanel.company.defaultMealsViewLayout
        )
    }

    private fun saveMealsViewMode(
        selectMealsStore: SelectMealsStore,
        appPreferences: AppPreferences,
        defaultMealsViewLayout: String?
    ) {
        // The company default only applies when the user has not chosen a layout yet
        if (defaultMealsViewLayout == null || appPreferences.mealsViewLayout != null) return

        // Matches enum constant names exactly and case-sensitively; an unknown layout name leaves
        // the view mode unchanged.
        val mealsViewmode = RecyclerItemsViewMode.values().firstOrNull {
            it.name == defaultMealsViewLayout
        } ?: return

        selectMealsStore.updateViewMode(mealsViewmode)
    }

    private fun saveUserPanelToAppPreferences(
        appPreferences: AppPreferences,
        userPanelStorage: UserPanelStorage
    ) {
        appPreferences.userPanelStorage = userPanelStorage
    }

    /**
     * Public so company data can be saved without a full user panel update.
     */
    fun saveCompaniesData(appPreferences: AppPreferences, companyStorage: CompanyStorage) {
        appPreferences.companyStorage = companyStorage
    }
}
