package pl.garrofen.feature.bmrcalculator.result

import javax.inject.Inject
import pl.garrofen.feature.bmrcalculator.form.ui.model.UiBmrRequestForm
import pl.garrofen.feature.bmrcalculator.result.network.model.NetworkBmrFactorRequest

class CalculatorRequestMapper @Inject constructor() {

    /**
     * Weight is sent in kilograms and height in centimetres, the units the form validates.
     */
    fun toNetworkRequest(form: UiBmrRequestForm): NetworkBmrFactorRequest =
        NetworkBmrFactorRequest(
            gender = form.gender,
            mass = form.weight,
            height = form.height,
            age = form.age,
            activityDegree = form.activity,
            goal = form.goals
        )
}
