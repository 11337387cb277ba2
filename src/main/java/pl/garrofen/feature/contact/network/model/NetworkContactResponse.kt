package pl.garrofen.feature.contact.network.model

import pl.garrofen.feature.common.company.model.CompanyAddress
import pl.garrofen.feature.common.company.model.CompanyContactData

/**
 * The company's contact channels and address, in the same shape as the stored company data.
 */
data class NetworkContactResponse(
    val companyId: Int,
    val contact: CompanyContactData,
    val address: CompanyAddress
)
