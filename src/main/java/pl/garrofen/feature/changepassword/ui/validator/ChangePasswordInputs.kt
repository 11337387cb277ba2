/*
 * Names the three change-password fields, each bound to the ChangePasswordModel property holding
 * its text, which the validator hands back through getModelProperty.
 */
package pl.garrofen.feature.changepassword.ui.validator

import kotlin.reflect.KMutableProperty1

import pl.garrofen.feature.changepassword.ui.model.ChangePasswordModel

enum class ChangePasswordInputs(val modelProperty: KMutableProperty1<ChangePasswordModel, String?>) {
    OLD_PASSWORD(ChangePasswordModel::oldPassword),
    NEW_PASSWORD(ChangePasswordModel::newPassword),
    NEW_REPEAT_PASSWORD(ChangePasswordModel::newRepeatPassword)
}
