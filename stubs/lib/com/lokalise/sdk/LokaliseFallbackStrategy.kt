/*
 * Stand-in for the Lokalise SDK (com.lokalise.android:sdk, which no registry here serves): what
 * Lokalise does when a remote translation is missing. Only the constant the app names: the bundled
 * string shows, as the stand-in always does.
 */
package com.lokalise.sdk

enum class LokaliseFallbackStrategy {
    SKIP_BUNDLE_DEFAULT,
}
