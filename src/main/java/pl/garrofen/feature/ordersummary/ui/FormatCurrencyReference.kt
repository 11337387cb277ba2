/*
 * Exposes the view model's formatCurrency as a function value that turns a BigDecimal amount into
 * a String.
 */
package pl.garrofen.feature.ordersummary.ui

import java.math.BigDecimal
import kotlin.jvm.internal.FunctionReferenceImpl

private class FormatCurrencyReference(
    receiver: Any,
) : FunctionReferenceImpl(
        1,
        receiver,
        OrderSummaryViewModel::class.java,
        "formatCurrency",
        "formatCurrency(Ljava/math/BigDecimal;)Ljava/lang/String;",
        0,
    ),
    (BigDecimal) -> Any? {
    /**
     * Unlike the click wrappers, invoke returns the view model's formatted String, which narrows
     * the Any? result of the function type.
     */
    override fun invoke(amount: BigDecimal): String = (receiver as OrderSummaryViewModel).formatCurrency(amount)
}
