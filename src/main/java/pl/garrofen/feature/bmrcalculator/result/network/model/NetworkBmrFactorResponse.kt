package pl.garrofen.feature.bmrcalculator.result.network.model

/**
 * Body of the calculator answer. Nothing reads its fields yet.
 */
class NetworkBmrFactorResponse
