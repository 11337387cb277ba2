/*
 * Pairs each analytics user property with its lowercase string name.
 */
package pl.garrofen.utils

enum class AnalyticsUserPropertyName(val value: String) {
	CATERING("catering"),
	CITY("city")
}
