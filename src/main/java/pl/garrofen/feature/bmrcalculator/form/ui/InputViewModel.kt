/*
 * View model for the BMR input form. It owns a validator over a fresh BmrInputModel, forwards
 * finished inputs to it, and exposes its validation LiveData and the same model instance. It also
 * logs analytics events and reads the stored country code.
 */
package pl.garrofen.feature.bmrcalculator.form.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.feature.bmrcalculator.form.ui.model.input.BmrInputModel
import pl.garrofen.feature.bmrcalculator.form.ui.model.input.BmrRequiredInputs
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper
import pl.garrofen.utils.validator.FormValidation

@HiltViewModel
class InputViewModel @Inject constructor(
        private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
        private val appPreferences: AppPreferences
) : ViewModel() {

    /**
     * There is one model per view model instance, so entered values last as long as the view model
     * does.
     */
    private val validator = BmrInputValidator(BmrInputModel())

    val validations: LiveData<List<FormValidation<BmrRequiredInputs>>> = validator.validations

    fun onInputFinished(key: BmrRequiredInputs, text: String) {
        validator.validateInput(key, text)
    }

    fun getDataModel() = validator.model

    fun clear() {
        validator.clear()
    }

    /**
     * Logs a page view, then a view-content event, both tagged CALORIES_CALCULATOR.
     */
    fun logCaloriesCalculatorEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.CALORIES_CALCULATOR)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.CALORIES_CALCULATOR)
    }

    fun getCountryCode() = appPreferences.companyStorage.countryCode
}
