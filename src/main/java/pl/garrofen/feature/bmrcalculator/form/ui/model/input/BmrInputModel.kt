package pl.garrofen.feature.bmrcalculator.form.ui.model.input

/**
 * The text of the validated calculator fields, kept while the form is open.
 */
data class BmrInputModel(
    var weight: String = "",
    var height: String = "",
    var age: String = ""
)
