/*
 * Sealed set of rows for the consents list: a logo, an agreement and a confirm button.
 */
package pl.garrofen.feature.consents.ui.model

import com.squareup.moshi.JsonClass
import pl.garrofen.base.ui.string.RString
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem

sealed class ConsentItem {

    data class Logo(val url: String): ConsentItem()

    /**
     * UiAgreement has a Moshi-generated JSON adapter and also serves as an order summary item.
     */
    @JsonClass(generateAdapter = true)
    data class UiAgreement(
        val id: Long?,
        val name: String,
        val agreement: String,
        val required: Boolean,
        val sortOrder: Int,
        val agreementType: ConsentType?,
        val isSelected: Boolean?,
        val error: RString?,
        val isVisible: Boolean?,
        val generatedItemId: Long?,
        val code: String?,
        val masterAgreementCode: String?
    ): ConsentItem(), UiOrderSummaryItem {

        /**
         * Falls back to 0 when generatedItemId is null, so all such agreements share itemId 0.
         */
        override val itemId: Long
            get() = generatedItemId ?: 0L
    }

    data class ConfirmButton(
        val title: RString,
        val isEnabled: Boolean
    ): ConsentItem()

}
