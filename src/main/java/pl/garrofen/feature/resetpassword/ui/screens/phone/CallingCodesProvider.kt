/*
 * Loads the phone calling codes shown on the phone screen, each mapped to a UI item by one shared
 * mapper. The two methods differ only in the repository they read from. Each returns a cold
 * Single, so no request runs until it is subscribed. The repository call and the mapping run on
 * the io scheduler, and results reach subscribers on the Android main thread.
 */
package pl.garrofen.feature.resetpassword.ui.screens.phone

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.feature.common.catalog.repository.CatalogRepository
import pl.garrofen.feature.resetpassword.repository.ResetPasswordRepository
import pl.garrofen.feature.resetpassword.ui.mapper.ResetPasswordCallingCodeNetworkMapper
import javax.inject.Inject

class CallingCodesProvider @Inject constructor(
    private val resetPasswordRepository: ResetPasswordRepository,
    private val catalogRepository: CatalogRepository,
    private val callingCodeNetworkMapper: ResetPasswordCallingCodeNetworkMapper,
) {
    fun get(): Single<List<UiCallingCode>> =
        resetPasswordRepository.getCallingCodes()
            .map { responses ->
                responses.items
                    .map { callingCodeNetworkMapper.mapFromNetwork(it) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Reads from the catalog repository instead of the reset-password one. An empty items list
     * comes back as an empty list, not as an error.
     */
    fun getWithCatalog(): Single<List<UiCallingCode>> =
        catalogRepository.getCallingCodes()
            .map { responses ->
                responses.items
                    .map { callingCodeNetworkMapper.mapFromNetwork(it) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
