package pl.garrofen.feature.autopay.ui

/**
 * Recorded in Crashlytics when the payment gateway reports an error; the details go in custom keys.
 */
class GetGatewayListError : Exception()
