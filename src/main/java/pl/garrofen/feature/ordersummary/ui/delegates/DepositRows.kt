package pl.garrofen.feature.ordersummary.ui.delegates

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDepositBinding
import pl.garrofen.feature.ordersummary.network.model.MandatoryDepositType
import pl.garrofen.feature.ordersummary.ui.model.UiRefundableDeposit
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.formatCurrency

/**
 * Fills a container with one checkbox row a deposit, for the order deposits and for a diet's
 * deposits alike. A mandatory deposit is checked and cannot be unchecked.
 */
object DepositRows {

    fun fill(
        container: LinearLayout,
        deposits: List<UiRefundableDeposit>,
        styleProvider: StyleProvider,
        appPreferences: AppPreferences,
        onDepositClicked: (UiRefundableDeposit) -> Unit,
    ) {
        container.removeAllViews()
        deposits.forEach { deposit ->
            val row = ItemDepositBinding.inflate(LayoutInflater.from(container.context), container, true)
            styleProvider.styleCheckBox(row.deposit)
            val price = deposit.price?.formatCurrency(appPreferences).orEmpty()
            row.deposit.text = if (price.isEmpty()) deposit.name else "${deposit.name} ($price)"
            row.deposit.isChecked = deposit.isSelected
            row.deposit.isEnabled = !isLocked(deposit)
            row.deposit.setOnClickListener {
                onDepositClicked(deposit.copy(isSelected = row.deposit.isChecked))
            }
            row.depositDescription.isVisible = !deposit.description.isNullOrBlank()
            row.depositDescription.text = deposit.description.orEmpty()
        }
    }

    /**
     * Mandatory by the company's rule, or made mandatory for both kinds of customer by the
     * conditional check.
     */
    private fun isLocked(deposit: UiRefundableDeposit) = deposit.mandatory ||
        deposit.mandatoryForNewCustomers == MandatoryDepositType.MANDATORY &&
        deposit.mandatoryForExistingCustomers == MandatoryDepositType.MANDATORY
}
