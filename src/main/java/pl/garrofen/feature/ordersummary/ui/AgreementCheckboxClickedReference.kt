/*
 * Adapts the view model's onAgreementCheckboxClicked into a one-argument function value, bound to
 * a single receiver, that takes the clicked ConsentItem.UiAgreement.
 */
package pl.garrofen.feature.ordersummary.ui

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.garrofen.feature.consents.ui.model.ConsentItem

/**
 * The arity 1, the name and the JVM descriptor passed to the base class must match the target
 * method, because they describe that method to Kotlin reflection.
 */
private class AgreementCheckboxClickedReference(
    receiver: Any,
) : FunctionReferenceImpl(
        1,
        receiver,
        OrderSummaryViewModel::class.java,
        "onAgreementCheckboxClicked",
        "onAgreementCheckboxClicked(Lpl/garrofen/feature/consents/ui/model/ConsentItem\$UiAgreement;)V",
        0,
    ),
    (ConsentItem.UiAgreement) -> Any? {
    override fun invoke(agreement: ConsentItem.UiAgreement) {
        (receiver as OrderSummaryViewModel).onAgreementCheckboxClicked(agreement)
    }
}
