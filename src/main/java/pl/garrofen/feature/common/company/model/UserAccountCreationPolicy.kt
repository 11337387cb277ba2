package pl.garrofen.feature.common.company.model

/**
 * Whether an order without an account creates one: always, never, or by a checkbox that starts
 * unchecked (OPTIONAL) or checked.
 */
enum class UserAccountCreationPolicy {
    REQUIRED,
    NOT_REQUIRED,
    OPTIONAL,
    CHECKED_BY_DEFAULT
}
