/*
 * Ties each required input to a mutable String property of BmrInputModel, readable and writable
 * through reflection.
 */
package pl.garrofen.feature.bmrcalculator.form.ui.model.input

import kotlin.reflect.KMutableProperty1

enum class BmrRequiredInputs(val modelProperty: KMutableProperty1<BmrInputModel, String>) {
    WEIGHT(BmrInputModel::weight),
    HEIGHT(BmrInputModel::height),
    AGE(BmrInputModel::age),
}
