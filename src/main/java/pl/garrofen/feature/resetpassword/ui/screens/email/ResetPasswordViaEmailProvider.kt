/*
 * Looks up which caterings an email belongs to, by one of two routes, and maps the result into
 * UiUserCatering lists for the screen. reset sends the email and an optional catering code to the
 * reset-password repository. resetWithCatalog asks the catalog repository and keeps only the
 * companies allowed by the build. Both run the request on the io scheduler and deliver results on
 * the Android main thread, so subscribers can update LiveData with plain assignment.
 */
package pl.garrofen.feature.resetpassword.ui.screens.email

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import pl.garrofen.BuildConfig
import pl.garrofen.feature.common.catalog.repository.CatalogRepository
import pl.garrofen.feature.login.ui.NoCateringsForUserException
import pl.garrofen.feature.login.ui.mapper.UserCateringNetworkCatalogMapper
import pl.garrofen.feature.resetpassword.network.model.NetworkResetPasswordViaEmailBody
import pl.garrofen.feature.resetpassword.repository.ResetPasswordRepository
import pl.garrofen.feature.resetpassword.ui.mapper.UserCateringNetworkMapper
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering

class ResetPasswordViaEmailProvider @Inject constructor(
    private val resetPasswordRepository: ResetPasswordRepository,
    private val catalogRepository: CatalogRepository,
    private val userCateringNetworkMapper: UserCateringNetworkMapper,
    private val userCateringNetworkCatalogMapper: UserCateringNetworkCatalogMapper,
) {

    fun reset(email: String, cateringCode: String?): Single<List<UiUserCatering>> {
        // The catering code may be null; it is passed through in the request body unchanged.
        val body = NetworkResetPasswordViaEmailBody(email, cateringCode)
        return resetPasswordRepository.resetViaEmail(body)
            .map { response -> response.map { userCateringNetworkMapper.mapFromNetwork(it) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun resetWithCatalog(email: String): Single<List<UiUserCatering>> {
        return catalogRepository.getCateringsListViaEmail(email)
            .map { response ->
                val availableCaterings = if (BuildConfig.AVAILABLE_CATERINGS == null) response.companies
                else {
                    // Entries that do not parse as Long are dropped, so "12,x,34" gives [12, 34]
                    // and keeps only companies whose tenantId is 12 or 34.
                    val cateringsList = BuildConfig.AVAILABLE_CATERINGS.split(",").mapNotNull { it.toLongOrNull() }
                    response.companies.filter { cateringsList.contains(it.tenantId) }
                }
                // An empty result, whether the catalog had no companies or none passed the filter,
                // fails the Single with NoCateringsForUserException instead of emitting an empty
                // list.
                if (availableCaterings.isEmpty()) {
                    throw NoCateringsForUserException()
                } else {
                    availableCaterings.map { userCateringNetworkCatalogMapper.mapFromNetwork(it) }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
