package pl.garrofen.utils.validator

import pl.garrofen.feature.sharedpreferences.AppPreferences

object ConsentsValidator {

    /**
     * True when the user has selected every agreement the company requires; a null selection counts
     * as not selected. With no required agreements there is nothing to confirm.
     */
    fun requiredAgreementsSelected(appPreferences: AppPreferences): Boolean =
        appPreferences.companyStorage.agreements
            .filter { it.required }
            .all { it.isSelected == true }
}
