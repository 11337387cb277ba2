/*
 * Holds the editable profile and invoice data that UserProfileInputValidator checks, field by
 * field.
 */
package pl.garrofen.feature.userdata.ui.validator

/**
 * Every field defaults to null; needsInvoice is a val, so no UserProfileInputs constant can bind
 * it.
 */
data class UserProfileModel(var email: String? = null,
                            var phone: String? = null,
                            var phonePrefix: String? = null,
                            var invoiceCompanyName: String? = null,
                            var invoiceNip: String? = null,
                            var invoiceAddress: String? = null,
                            var invoiceCity: String? = null,
                            var invoicePostcode: String? = null,
                            val needsInvoice: Boolean? = null)
