package pl.garrofen.feature.common.dietowner.repository

import io.reactivex.Single
import pl.garrofen.feature.common.dietowner.network.model.NetworkAddDietOwnerBody
import pl.garrofen.feature.common.dietowner.network.model.NetworkEditDietOwnerBody
import pl.garrofen.feature.common.userprofile.network.model.NetworkDietOwner

/**
 * The people on the user's account a diet can be ordered for; both calls return the saved owner.
 */
interface DietOwnerRepository {
    fun addDietOwner(body: NetworkAddDietOwnerBody): Single<NetworkDietOwner>
    fun editDietOwner(body: NetworkEditDietOwnerBody): Single<NetworkDietOwner>
}
