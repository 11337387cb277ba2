package pl.garrofen.feature.choosecaloric.network.model

/**
 * The default order period of a diet variant. Nothing reads its fields yet.
 */
class BasicOrderPeriod
