package pl.garrofen.feature.pushnotifications.network.model

/**
 * Body of the answer to a device registration. Nothing reads its fields yet.
 */
class NotificationsDeviceDataResponse
