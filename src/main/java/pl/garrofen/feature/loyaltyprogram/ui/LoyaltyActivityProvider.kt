/*
 * Supplies the loyalty-program screen with three things: a paged, refreshable feed of points
 * activity, a header built from a freshly loaded user profile plus the company's loyalty settings,
 * and a points top-up call. Profile loading and top-ups go through UserDataRepository. Each
 * ApiResult is turned into one of the nested sealed results, so callers branch on Success or Error
 * instead of catching exceptions.
 */
package pl.garrofen.feature.loyaltyprogram.ui

import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import androidx.paging.toLiveData
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import java.util.UUID
import javax.inject.Inject
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.common.model.PagedResponse
import pl.garrofen.feature.common.userprofile.UserProfileUpdater
import pl.garrofen.feature.common.userprofile.repository.UserDataRepository
import pl.garrofen.feature.loyaltyprogram.network.model.NetworkTopUpRequest
import pl.garrofen.feature.loyaltyprogram.network.model.UiLoyaltyActivity
import pl.garrofen.feature.loyaltyprogram.network.model.UiLoyaltyPredefinedAmount
import pl.garrofen.feature.loyaltyprogram.network.model.UiLoyaltyProgramHeader
import pl.garrofen.feature.loyaltyprogram.network.pagination.LoyaltyActivitiesSourceFactory
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderResult
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.mapper.UserProfileResponseMapper
import pl.garrofen.utils.formatCurrency

class LoyaltyActivityProvider @Inject constructor(
    private val userDataRepository: UserDataRepository,
    private val userProfileResponseMapper: UserProfileResponseMapper,
    private val loyaltyActivitiesSourceFactory: LoyaltyActivitiesSourceFactory,
    private val appPreferences: AppPreferences,
    private val userProfileUpdater: UserProfileUpdater,
) {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Currency code and locale are read once, when the provider is built, not on each call to
     * mapToUiPredefinedAmount.
     */
    private val currencyCode = appPreferences.companyStorage.localizationSettings.currencyCode
    private val locale = appPreferences.companyStorage.localizationSettings.locale

    /**
     * Each call builds a new paged LiveData from the same factory, with placeholders off and both
     * load sizes set to 15. fetchState is switched to whichever source sourceLiveData holds, so it
     * keeps following the feed across refreshes. refresh does nothing while no source exists yet.
     */
    fun getPointsActivity(): PagedResponse<UiLoyaltyActivity> {
        return PagedResponse(
            pagedList = loyaltyActivitiesSourceFactory.toLiveData(
                PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setInitialLoadSizeHint(INITIAL_PAGE_SIZE)
                    .setPageSize(PAGE_SIZE)
                    .build()
            ),
            fetchState = loyaltyActivitiesSourceFactory.sourceLiveData.switchMap { it.fetchState },
            refresh = { loyaltyActivitiesSourceFactory.sourceLiveData.value?.invalidate() }
        )
    }

    /**
     * Loads the profile, maps it and hands it to userProfileUpdater before building the header
     * from its points. An API error is returned as Error and nothing is updated.
     */
    suspend fun getHeaderV2(
        onlinePaymentVisible: Boolean,
    ): LoyaltyProgramHeaderResult {
        return when (val result = userDataRepository.getUserProfileV2()) {
            is ApiResult.Success -> {
                val uiUserProfile = userProfileResponseMapper.mapFromNetwork(
                    response = result.data
                )

                userProfileUpdater.update(uiUserProfile)

                val uiLoyaltyProgramHeader = createLoyaltyProgramHeader(
                    loyaltyPoints = uiUserProfile.loyaltyPoints,
                    onlinePaymentVisible = onlinePaymentVisible,
                )

                LoyaltyProgramHeaderResult.Success(
                    uiLoyaltyProgramHeader
                )
            }

            is ApiResult.Error -> {
                LoyaltyProgramHeaderResult.Error(
                    result.error
                )
            }
        }
    }

    private fun createLoyaltyProgramHeader(
        loyaltyPoints: Int,
        onlinePaymentVisible: Boolean,
    ): UiLoyaltyProgramHeader {
        val loyaltyProgram = appPreferences.companyStorage.loyaltyProgram

        // topUpPointsEnabled is compared with true, so both false and null leave the list empty.
        // The same check gates both payment flags below.
        val predefinedAmounts = loyaltyProgram.topUpPredefinedAmountsList
            .takeIf { loyaltyProgram.topUpPointsEnabled == true }
            ?.let(::mapToUiPredefinedAmount)
            .orEmpty()

        return UiLoyaltyProgramHeader(
            id = UUID.randomUUID().toString(),
            points = loyaltyPoints,
            payByPointsExchangeRate = loyaltyProgram.payByPointsExchangeRate,
            isPayByPointsEnabled = loyaltyProgram.isPayByPointsEnabled,
            isRewardsButtonVisible = loyaltyProgram.areRewardsEnabled,
            isReferralsButtonVisible = loyaltyProgram.areReferralsEnabled,
            predefinedAmountsList = predefinedAmounts,
            onlinePayment = (loyaltyProgram.topUpPointsEnabled == true) && onlinePaymentVisible,
            wirePayment = (loyaltyProgram.topUpPointsEnabled == true) && !onlinePaymentVisible,
            stripePaymentCards = emptyList()
        )
    }

    /**
     * Keeps the list order and derives each id from its index. Only the first entry starts
     * selected, so [10, 20] gives two items with isSelected true only at index 0.
     */
    private fun mapToUiPredefinedAmount(valuesInCents: List<BigDecimal>) =
        valuesInCents.mapIndexed { index, valueInCents ->
            UiLoyaltyPredefinedAmount(
                id = UiLoyaltyPredefinedAmount.generateId(index),
                formattedAmount = valueInCents.formatCurrency(currencyCode, locale),
                amount = valueInCents,
                isSelected = index == 0,
                isInputType = false
            )
        }

    /**
     * A disposed composite disposes anything added to it later, so this call belongs at the end of
     * the owner's lifecycle.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * Puts the arguments into the request unchanged, without checking the amount or the two flags,
     * and wraps the repository's ApiResult in a TopUpLoyaltyPointsResult.
     */
    suspend fun topUpLoyaltyPoints(
        topUpAmount: BigDecimal,
        paymentOption: OnlinePaymentOption?,
        paymentMethodId: String?,
        onlinePayment: Boolean,
        wirePayment: Boolean,
    ): TopUpLoyaltyPointsResult {
        val request = NetworkTopUpRequest(
            topUpAmount = topUpAmount,
            paymentOption = paymentOption,
            paymentMethodId = paymentMethodId,
            onlinePayment = onlinePayment,
            wirePayment = wirePayment
        )

        return when (val result = userDataRepository.topUpLoyaltyPoints(request)) {
            is ApiResult.Success -> {
                TopUpLoyaltyPointsResult.Success(
                    result.data
                )
            }

            is ApiResult.Error -> {
                TopUpLoyaltyPointsResult.Error(
                    result.error
                )
            }
        }
    }

    /**
     * Success carries the built header; Error carries the ApiException from the profile request.
     */
    sealed class LoyaltyProgramHeaderResult {
        data class Success(
            val header: UiLoyaltyProgramHeader,
        ) : LoyaltyProgramHeaderResult()

        data class Error(
            val exception: ApiException,
        ) : LoyaltyProgramHeaderResult()
    }

    /**
     * Success carries the order result returned for the top-up; Error carries the request's
     * ApiException.
     */
    sealed class TopUpLoyaltyPointsResult {
        data class Success(
            val orderResult: NetworkOrderResult,
        ) : TopUpLoyaltyPointsResult()

        data class Error(
            val exception: ApiException,
        ) : TopUpLoyaltyPointsResult()
    }

    companion object {
        /**
         * The first load asks for one page of 15: the server counts a page's items from page x size,
         * so a larger first load would come back again in the next page.
         */
        private const val INITIAL_PAGE_SIZE = 15
        /**
         * Kept equal to INITIAL_PAGE_SIZE, as the note above requires, so the first load and each
         * later page both ask for 15 items.
         */
        private const val PAGE_SIZE = 15
    }
}
