/*
 * Maps company network models into UI models. CompanyInfoMapper turns a possibly null
 * NetworkCompanyInfo into CompanyInfo, and the nested TestOrderConfigurationMapper copies
 * test-order limits across. Both mappers hold no state, so each result depends only on the
 * argument.
 */
package pl.garrofen.feature.mydiet.ui.home.mapper

import javax.inject.Inject

import pl.garrofen.base.ui.data.CompanyInfo
import pl.garrofen.base.ui.data.TestOrderConfiguration
import pl.garrofen.feature.common.company.model.NetworkCompanyInfo
import pl.garrofen.feature.common.company.model.NetworkTestOrderConfiguration
import pl.garrofen.utils.mapper.NetworkMapper

class CompanyInfoMapper @Inject constructor() : NetworkMapper<NetworkCompanyInfo?, CompanyInfo> {

	/**
	 * A null response yields a CompanyInfo whose text fields are all empty strings, the same as
	 * each individually null field, so callers can't tell a missing section from an empty one.
	 */
	override fun mapFromNetwork(response: NetworkCompanyInfo?): CompanyInfo {
		return CompanyInfo(
			infoAdditions = response?.infoAdditions ?: "",
			infoDeliveryDays = response?.infoDeliveryDays ?: "",
			infoDeliveryHours = response?.infoDeliveryHours ?: "",
			infoDeliveryPlace = response?.infoDeliveryPlace ?: "",
			infoDesktop = response?.infoDesktop ?: "",
			infoDietVariantsAndCalories = response?.infoDietVariantsAndCalories ?: "",
			infoOrderSummary = response?.infoOrderSummary ?: "",
			infoPaymentMethods = response?.infoPaymentMethods ?: "",
			infoExclusions = response?.infoExclusions ?: "",
			infoOrdersDisabled = response?.infoOrdersDisabled ?: "",
			infoMealReview = response?.infoMealReview ?: "",
			infoMealsSelection = response?.infoMealsSelection ?: "",
			infoPortionSize = response?.infoPortionSize ?: "",
			infoMealTypes = response?.infoMealTypes ?: "",
			infoDeliveryAddress = response?.infoDeliveryAddress ?: "",
			infoPerson = response?.infoPerson ?: "",
			infoAlaCarte = response?.infoAlaCarte ?: "",
		)
	}

	/**
	 * It is nested but not inner, so it needs no CompanyInfoMapper instance and is injected on its
	 * own.
	 */
	class TestOrderConfigurationMapper @Inject constructor() :
		NetworkMapper<NetworkTestOrderConfiguration, TestOrderConfiguration> {

		override fun mapFromNetwork(response: NetworkTestOrderConfiguration): TestOrderConfiguration {
			// Values pass through unchanged with no defaults applied, so any null or range
			// handling rests with the two model types.
			return TestOrderConfiguration(
				maxTestOrderDays = response.maxTestOrderDays,
				maxTestOrderDiets = response.maxTestOrderDiets,
				maxTestOrdersPerUser = response.maxTestOrdersPerUser,
				minTestOrderDays = response.minTestOrderDays,
				testOrdersAvailableForExistingUsers = response.testOrdersAvailableForExistingUsers,
				testOrdersAvailableForNewUsers = response.testOrdersAvailableForNewUsers,
			)
		}

	}
}
