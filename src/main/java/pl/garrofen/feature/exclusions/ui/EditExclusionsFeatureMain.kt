/*
 * The main flavor confirms saved exclusions with the userdataUpdated string.
 */
package pl.garrofen.feature.exclusions.ui

import pl.garrofen.R

class EditExclusionsFeatureMain : EditExclusionsFeature {

    override val flavorConfirmationText = R.string.userdataUpdated
}
