/*
 * Models the outcome of a company-data fetch. Success carries NetworkCompanies, which may be null,
 * and Error carries an ApiException.
 */
package pl.garrofen.feature.login.ui

import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.common.company.model.NetworkCompanies

sealed class CompanyDataResult {
    data class Success(val data: NetworkCompanies?) : CompanyDataResult()
    data class Error(val exception: ApiException) : CompanyDataResult()
}
