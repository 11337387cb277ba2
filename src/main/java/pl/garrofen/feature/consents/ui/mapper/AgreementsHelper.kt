/*
 * Orders agreements so each parent is directly followed by those whose masterAgreementCode equals
 * its code.
 */
package pl.garrofen.feature.consents.ui.mapper

import pl.garrofen.feature.consents.ui.model.ConsentItem

object AgreementsHelper {

    fun buildSortedAgreementsList(agreements: List<ConsentItem.UiAgreement>): List<ConsentItem.UiAgreement> {
        val sortedResult: MutableList<ConsentItem.UiAgreement> = mutableListOf()
        // Agreements already placed as a child are skipped, compared by data class equality.
        agreements.forEach { currentAgreement ->
            if (!sortedResult.contains(currentAgreement)) {
                val children: List<ConsentItem.UiAgreement> =
                    agreements.filter { it.masterAgreementCode == currentAgreement.code }

                // Children placed earlier move under their parent: [B (master A), A] gives [B],
                // then [A, B].
                sortedResult.removeAll(children)
                sortedResult.add(currentAgreement)
                if (children.isNotEmpty()) sortedResult.addAll(children)

            }
        }
        return sortedResult
    }

}
