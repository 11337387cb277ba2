package pl.garrofen.feature.changepassword.ui.validator

import kotlin.reflect.KMutableProperty1

import pl.garrofen.feature.changepassword.ui.model.ChangePasswordModel

enum class ChangePasswordInputs(val modelProperty: KMutableProperty1<ChangePasswordModel, String?>) {
    OLD_PASSWORD(ChangePasswordModel::oldPassword),
    NEW_PASSWORD(ChangePasswordModel::newPassword),
    /**
     * Also bound to newPassword; the model has no separate repeat field.
     */
    NEW_REPEAT_PASSWORD(ChangePasswordModel::newPassword)
}
