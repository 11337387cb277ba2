/*
 * Creates a diet owner on the server from a name and exclusions and returns it as a UI model. In
 * add, the request body goes through the repository, the response is mapped with DietOwnerMapper,
 * and the mapped owner is passed to UserProfileUpdater before it is emitted.
 */
package pl.garrofen.feature.adddietowner.ui

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import pl.garrofen.feature.common.dietowner.network.model.NetworkAddDietOwnerBody
import pl.garrofen.feature.common.dietowner.repository.DietOwnerRepository
import pl.garrofen.feature.common.userprofile.UserProfileUpdater
import pl.garrofen.feature.userdata.ui.mapper.DietOwnerMapper
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

class AddDietOwnerProvider @Inject constructor(
    private val repository: DietOwnerRepository,
    private val dietOwnerMapper: DietOwnerMapper,
    private val userProfileUpdater: UserProfileUpdater,
) {
    fun add(name: String, exclusions: String): Single<UiDietOwner> {
        return repository
            .addDietOwner(NetworkAddDietOwnerBody(name, exclusions))
            .map(dietOwnerMapper::mapFromNetwork)
            .doOnSuccess(userProfileUpdater::addDietOwner)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
