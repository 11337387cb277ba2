/*
 * Keeps the user profile stored in AppPreferences up to date and broadcasts loyalty point changes
 * to subscribers. update and pointsChanged both write the profile first and then push the point
 * count to the relay. The diet owner methods only rewrite the saved list through a read, copy and
 * write helper, and they emit nothing.
 */
package pl.garrofen.feature.common.userprofile

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import javax.inject.Inject

import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.model.UiDietOwner
import pl.garrofen.feature.userdata.ui.model.UiUserProfile

class UserProfileUpdater @Inject constructor(private val appPreferences: AppPreferences) {

    /**
     * PublishRelay holds no value, so subscribers get only the points emitted after they
     * subscribe, and it never ends with an error or completion.
     */
    private val _pointsChanges = PublishRelay.create<Int>()
    val pointsChanges: Observable<Int> = _pointsChanges

    fun update(userProfile: UiUserProfile) {
        appPreferences.userProfile = userProfile
        _pointsChanges.accept(userProfile.loyaltyPoints)
    }

    fun pointsChanged(points: Int) {
        appPreferences.userProfile = appPreferences.userProfile.copy(loyaltyPoints = points)
        _pointsChanges.accept(points)
    }

    fun addDietOwner(dietOwner: UiDietOwner) {
        // Appends without checking ids, so adding an owner that is already saved leaves two
        // entries with that id.
        updateDietOwners { savedDietOwners ->
            savedDietOwners + dietOwner
        }
    }

    fun updateDietOwner(dietOwner: UiDietOwner) {
        updateDietOwners { savedDietOwners ->
            savedDietOwners.map {
                // Owners are matched by id, and every match is replaced; if no saved owner has
                // this id, the list stays as it was.
                if (it.id == dietOwner.id) dietOwner else it
            }
        }
    }

    private fun updateDietOwners(updateDietOwnersBlock: (List<UiDietOwner>) -> List<UiDietOwner>) {
        val dietOwners = appPreferences.userProfile.dietOwners
        appPreferences.userProfile = appPreferences.userProfile.copy(dietOwners = updateDietOwnersBlock(dietOwners))
    }
}
