/*
 * Starts a password reset by phone number and turns the reply into the UI list of caterings the
 * user belongs to. It can reach the server through the reset-password repository or the catalog
 * repository. The catalog path also keeps only the tenant ids configured for the build and turns
 * an empty result into an error. Both chains work on the io scheduler and deliver results on the
 * Android main thread.
 */
package pl.garrofen.feature.resetpassword.ui.screens.phone

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pl.garrofen.BuildConfig
import pl.garrofen.feature.common.catalog.repository.CatalogRepository
import pl.garrofen.feature.login.ui.NoCateringsForUserException
import pl.garrofen.feature.login.ui.mapper.UserCateringNetworkCatalogMapper
import pl.garrofen.feature.resetpassword.network.model.NetworkResetPasswordViaPhoneBody
import pl.garrofen.feature.resetpassword.repository.ResetPasswordRepository
import pl.garrofen.feature.resetpassword.ui.mapper.UserCateringNetworkMapper
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering
import javax.inject.Inject

class ResetPasswordViaPhoneProvider @Inject constructor(
    private val resetPasswordRepository: ResetPasswordRepository,
    private val catalogRepository: CatalogRepository,
    private val userCateringNetworkMapper: UserCateringNetworkMapper,
    private val userCateringNetworkCatalogMapper: UserCateringNetworkCatalogMapper,
) {

    /**
     * A null cateringCode goes into the request body unchanged. Each item in the reply is mapped
     * in order, and an empty reply gives an empty list rather than an error.
     */
    fun reset(
        phonePrefix: String,
        phoneNumber: String,
        cateringCode: String?,
    ): Single<List<UiUserCatering>> =
        NetworkResetPasswordViaPhoneBody(
            phonePrefix = phonePrefix,
            phoneNumber = phoneNumber,
            cateringCode = cateringCode,
        )
            .let { resetPasswordRepository.resetViaPhone(it) }
            .map { responses -> responses.map(userCateringNetworkMapper::mapFromNetwork) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun resetWithCatalog(
        phonePrefix: String,
        phone: String
    ): Single<List<UiUserCatering>> =
        catalogRepository.getCateringsListViaPhone(phonePrefix, phone)
            .map {
                // Restrict to the tenant ids configured for this build, if any
                val catalog = if (BuildConfig.AVAILABLE_CATERINGS != null) {
                    // Example: "3,abc,7" becomes [3, 7]. Entries that do not parse as Long are
                    // dropped, including ones with surrounding spaces such as " 7". If no entry
                    // parses, every company is filtered out.
                    val allowedIds = BuildConfig.AVAILABLE_CATERINGS
                        .split(",")
                        .mapNotNull { it.toLongOrNull() }
                    it.companies.filter { allowedIds.contains(it.tenantId) }
                } else {
                    it.companies
                }

                // Throwing inside map fails the Single, so subscribers get
                // NoCateringsForUserException through onError instead of an empty list. This also
                // covers the case where the server returned companies but the build's tenant
                // filter removed all of them.
                if (catalog.isEmpty()) {
                    throw NoCateringsForUserException()
                }

                catalog
            }
            .map { responses -> responses.map(userCateringNetworkCatalogMapper::mapFromNetwork) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
