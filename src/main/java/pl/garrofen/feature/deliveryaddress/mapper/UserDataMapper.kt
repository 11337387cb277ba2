package pl.garrofen.feature.deliveryaddress.mapper

import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.feature.common.order.UserData
import pl.garrofen.feature.deliveryaddress.ui.model.UserDataInputFields

object UserDataMapper {

    /**
     * Builds the guest's data from the form's input texts. The company fields are kept only while
     * the company checkbox is selected.
     */
    fun mapUserData(
        inputFields: Map<UserDataInputFields, String>,
        selectedCallingCode: UiCallingCode?,
        companyCheckboxValue: Boolean
    ) = UserData(
        firstName = inputFields[UserDataInputFields.FIRST_NAME].orEmpty(),
        lastName = inputFields[UserDataInputFields.LAST_NAME].orEmpty(),
        email = inputFields[UserDataInputFields.EMAIL].orEmpty(),
        phoneNumber = inputFields[UserDataInputFields.PHONE_NUMBER].orEmpty(),
        callingCode = selectedCallingCode,
        companyName = if (companyCheckboxValue) inputFields[UserDataInputFields.COMPANY_NAME].orEmpty() else "",
        nipNumber = if (companyCheckboxValue) inputFields[UserDataInputFields.COMPANY_NIP_NUMBER].orEmpty() else ""
    )
}
