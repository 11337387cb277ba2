package pl.garrofen.feature.ordersummary.ui.model

/**
 * The fields of the invoice form.
 */
enum class UiInvoiceDataInputType {
    COMPANY_NAME,
    NIP_NUMBER,
    CITY,
    POST_CODE,
    ADDRESS,
}
