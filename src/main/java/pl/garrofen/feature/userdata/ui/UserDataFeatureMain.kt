/*
 * Returns a fixed phone label resource. When both views are present, it either lets billing
 * checkbox clicks toggle the invoice layout or hides both views; when either view is null, it does
 * nothing.
 */
package pl.garrofen.feature.userdata.ui

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.CheckBox
import androidx.annotation.StringRes
import pl.garrofen.R

class UserDataFeatureMain : UserDataFeature {

    @StringRes
    override fun getUserPhoneText(): Int {
        return R.string.userphone
    }

    override fun setupBillingCheckBox(
        billingCheckBox: CheckBox?,
        billingLayout: View?,
        refreshValidations: () -> Unit,
        isInvoiceDataFormEnabled: Boolean
    ) {
        if (billingCheckBox != null && billingLayout != null) {
            if (isInvoiceDataFormEnabled) {
                // After each click, the layout's visibility follows the checked state, and then
                // refreshValidations lets the caller re-check the form.
                billingCheckBox.setOnClickListener {
                    billingLayout.visibility = if (billingCheckBox.isChecked) VISIBLE else GONE
                    refreshValidations()
                }
            } else {
                // Unchecking before hiding keeps the invisible checkbox from staying selected.
                billingCheckBox.isChecked = false
                billingCheckBox.visibility = GONE
                billingLayout.visibility = GONE
            }
        }
    }
}
