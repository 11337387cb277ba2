package pl.garrofen.feature.userdata.ui.model

/**
 * Carries a user's contact details and invoice fields as plain strings, plus the needsInvoice
 * flag, with no behaviour beyond data-class equality and copying.
 */
data class UiUpdateUserProfile(
  val email: String,
  val phone: String,
  val phonePrefix: String,
  val invoiceCompanyName: String,
  val invoiceNip: String,
  val invoiceAddress: String,
  val invoiceCity: String,
  val invoicePostcode: String,
  val needsInvoice: Boolean
)
