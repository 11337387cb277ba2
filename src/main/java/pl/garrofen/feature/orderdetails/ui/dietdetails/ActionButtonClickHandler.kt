/*
 * Wraps the view model's action-button callback as a plain function value, forwarding each clicked
 * button type unchanged.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import pl.garrofen.feature.orderdetails.ui.dietdetails.model.ActionButtonType

class ActionButtonClickHandler(private val viewModel: DietDetailsViewModel) :
    (ActionButtonType) -> Unit {
    override fun invoke(buttonType: ActionButtonType) {
        viewModel.onActionButtonClicked(buttonType)
    }
}
