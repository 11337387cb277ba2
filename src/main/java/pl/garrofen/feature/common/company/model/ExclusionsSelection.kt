package pl.garrofen.feature.common.company.model

/**
 * Which exclusions a customer can pick: free-text descriptions, the company's exclusion groups, or
 * both.
 */
enum class ExclusionsSelection {
    DESCRIPTIVE_EXCLUSIONS,
    EXCLUSION_GROUPS,
    BOTH
}
