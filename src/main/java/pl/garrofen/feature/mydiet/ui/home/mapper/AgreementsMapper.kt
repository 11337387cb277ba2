/*
 * Turns the agreements in a NetworkCompanies response into UiAgreement items, one per agreement.
 * Each item's selected state comes from the top-level response flag that matches the consent type
 * parsed from the agreement name. Missing text fields become empty strings and a missing required
 * flag becomes false. The finished list is then either sorted by sortOrder or regrouped and
 * renumbered when any entry lacks one.
 */
package pl.garrofen.feature.mydiet.ui.home.mapper

import javax.inject.Inject

import pl.garrofen.feature.common.company.model.NetworkCompanies
import pl.garrofen.feature.consents.ui.model.ConsentItem.UiAgreement
import pl.garrofen.feature.consents.ui.model.ConsentType
import pl.garrofen.utils.generator.RandomGenerator
import pl.garrofen.utils.mapper.NetworkMapper

class AgreementsMapper @Inject constructor(): NetworkMapper<NetworkCompanies, List<UiAgreement>> {

	override fun mapFromNetwork(response: NetworkCompanies): List<UiAgreement> {
		if (response.agreements == null) return emptyList()
		return response.agreements.map { agreement ->
			val id = RandomGenerator.generateRandomLong(10)
			val name = agreement.name ?: ""
			val text = agreement.agreement ?: ""
			val required = agreement.required ?: false
			// -1 marks a missing sort order and triggers the renumbering after mapping.
			val sortOrder = agreement.sortOrder ?: -1
			var isAgreed = false
			val type = ConsentType.ofString(agreement.name ?: "")
			// isAgreed stays false when the matching response flag is null or the name maps to
			// UNKNOWN_AGREEMENT.
			when (ConsentType.ofString(agreement.name ?: "")) {
				ConsentType.TERMS_OF_SERVICE_AGREEMENT -> {
					response.termsOfServiceAgreement?.let {
						isAgreed = it
					}
				}

				ConsentType.PRIVACY_POLICY_AGREEMENT -> {
					response.privacyPolicyAgreement?.let {
						isAgreed = it
					}
				}

				ConsentType.MARKETING_AGREEMENT -> {
					response.marketingAgreement?.let {
						isAgreed = it
					}
				}

				ConsentType.CONTACT_AGREEMENT -> {
					response.contactAgreement?.let {
						isAgreed = it
					}
				}

				ConsentType.ADDITIONAL_AGREEMENT_ONE -> {
					response.additionalAgreement1?.let {
						isAgreed = it
					}
				}

				ConsentType.ADDITIONAL_AGREEMENT_TWO -> {
					response.additionalAgreement2?.let {
						isAgreed = it
					}
				}

				ConsentType.ADDITIONAL_AGREEMENT_THREE -> {
					response.additionalAgreement3?.let {
						isAgreed = it
					}
				}

				ConsentType.ADDITIONAL_AGREEMENT_FOUR -> {
					response.additionalAgreement4?.let {
						isAgreed = it
					}
				}

				ConsentType.UNKNOWN_AGREEMENT -> {}
			}
			val subtype = agreement.code
			val key = agreement.masterAgreementCode
			UiAgreement(
				id = id,
				name = name,
				agreement = text,
				required = required,
				sortOrder = sortOrder,
				agreementType = type,
				isSelected = isAgreed,
				null,
				isVisible = true,
				generatedItemId = id,
				code = subtype,
				masterAgreementCode = key
			)
		}.let {
			if (it.isNotEmpty()) {
				// When any agreement lacks a sort order, required ones go first and all are renumbered from 1
				return if (it.any { it.sortOrder == -1 }) {
					// sortedByDescending is stable, so the response order is kept within the
					// required and optional groups; for example, [A optional -1, B required 3]
					// becomes [B with 1, A with 2].
					it.sortedByDescending { it.required }.mapIndexed { index, agreement ->
						agreement.copy(sortOrder = index + 1)
					}
				} else {
					it.sortedBy { it.sortOrder }
				}
			} else {
				return it
			}
		}
	}

}
