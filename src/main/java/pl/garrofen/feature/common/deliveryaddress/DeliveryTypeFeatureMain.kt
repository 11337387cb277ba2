package pl.garrofen.feature.common.deliveryaddress

/**
 * The default flavor offers every delivery place.
 */
class DeliveryTypeFeatureMain : DeliveryTypeFeature {
    override val deliveryTypes: Array<DeliveryType> = DeliveryType.values()
}
