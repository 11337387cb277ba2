package pl.garrofen.feature.exclusions.ui

import androidx.annotation.StringRes

interface EditExclusionsFeature {
    /**
     * The message shown once the exclusions are saved.
     */
    @get:StringRes
    val flavorConfirmationText: Int
}
