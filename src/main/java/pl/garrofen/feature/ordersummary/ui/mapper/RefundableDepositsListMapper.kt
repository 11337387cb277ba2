/*
 * Maps the server's refundable-deposit list to UI items, one per entry and in the same order,
 * deciding for each whether it is mandatory for the current user. Whether a session exists is read
 * from the stored access token once, when the mapper is built, and reused for every later call.
 */
package pl.garrofen.feature.ordersummary.ui.mapper

import javax.inject.Inject
import pl.garrofen.feature.ordersummary.network.model.MandatoryDepositType
import pl.garrofen.feature.ordersummary.network.model.NetworkRefundableDepositsList
import pl.garrofen.feature.ordersummary.ui.model.UiRefundableDeposit
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.generator.RandomGenerator
import pl.garrofen.utils.mapper.NetworkMapper

class RefundableDepositsListMapper @Inject constructor(appPreferences: AppPreferences) :
    NetworkMapper<NetworkRefundableDepositsList, List<UiRefundableDeposit>> {

    /**
     * Captured at construction, so an existing instance keeps this value even if the user later
     * logs in or out.
     */
    private val hasSession = appPreferences.accessToken != null

    override fun mapFromNetwork(response: NetworkRefundableDepositsList): List<UiRefundableDeposit> {
        return response.refundableDepositsList.map { deposit ->
            UiRefundableDeposit(
                localId = RandomGenerator.generateRandomLong(10),
                refundableDepositId = deposit.refundableDepositId,
                name = deposit.name,
                description = deposit.description,
                price = deposit.price,
                sortOrder = deposit.sortOrder,
                depositType = deposit.depositType,
                mandatoryForNewCustomers = deposit.mandatoryForNewCustomers,
                mandatoryForExistingCustomers = deposit.mandatoryForExistingCustomers,
                // Logged-in users follow the existing-customer rule, others the new-customer rule
                mandatory = if (hasSession) {
                    // Example: with a session, a deposit whose existing-customer rule is MANDATORY
                    // maps to mandatory = true whatever its new-customer rule says.
                    deposit.mandatoryForExistingCustomers == MandatoryDepositType.MANDATORY
                } else {
                    deposit.mandatoryForNewCustomers == MandatoryDepositType.MANDATORY
                }
            )
        }
    }
}
