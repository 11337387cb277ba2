/*
 * Lists the validated profile fields and binds each one to the mutable UserProfileModel property
 * that holds its value; phonePrefix and needsInvoice have no constant here.
 */
package pl.garrofen.feature.userdata.ui.validator

import kotlin.reflect.KMutableProperty1

enum class UserProfileInputs(val modelProperty: KMutableProperty1<UserProfileModel, String?>) {
    EMAIL(UserProfileModel::email),
    PHONE(UserProfileModel::phone),
    INVOICE_COMPANY_NAME(UserProfileModel::invoiceCompanyName),
    INVOICE_NIP(UserProfileModel::invoiceNip),
    INVOICE_ADDRESS(UserProfileModel::invoiceAddress),
    INVOICE_CITY(UserProfileModel::invoiceCity),
    INVOICE_POSTCODE(UserProfileModel::invoicePostcode),
}
