/*
 * Exposes the user-data screen's phone label string resource and the wiring between the billing
 * checkbox and its invoice form layout.
 */
package pl.garrofen.feature.userdata.ui

import android.view.View
import android.widget.CheckBox
import androidx.annotation.StringRes

interface UserDataFeature {

    @StringRes
    fun getUserPhoneText(): Int

    fun setupBillingCheckBox(
        billingCheckBox: CheckBox?,
        billingLayout: View?,
        refreshValidations: () -> Unit,
        isInvoiceDataFormEnabled: Boolean
    )
}
