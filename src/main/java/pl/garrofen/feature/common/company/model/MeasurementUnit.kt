/*
 * Five unit systems, two of them pairing metric with another system.
 */
package pl.garrofen.feature.common.company.model

enum class MeasurementUnit {
    METRIC,

    BRITISH_IMPERIAL,

    US_CUSTOMARY,

    METRIC_AND_BRITISH_IMPERIAL,

    US_CUSTOMARY_AND_METRIC
}
