package pl.garrofen.feature.dietconfiguration.network.model

import pl.garrofen.feature.common.company.model.NetworkCompanyInfo
import pl.garrofen.feature.common.company.model.NetworkTestOrderConfiguration

/**
 * The company settings that come with a diet's discounts: its test-order rules and info texts.
 */
data class CompanyConfiguration(
    val testOrderConfiguration: NetworkTestOrderConfiguration?,
    val companyInfo: NetworkCompanyInfo?,
)
