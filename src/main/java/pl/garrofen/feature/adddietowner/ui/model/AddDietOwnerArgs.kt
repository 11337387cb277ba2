package pl.garrofen.feature.adddietowner.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

/**
 * The diet owners already listed where a new one is added, so a name is not used twice.
 */
@Parcelize
data class AddDietOwnerArgs(
    val existingDietOwnersList: List<UiDietOwner>
) : Parcelable {
    companion object {
        fun empty(): AddDietOwnerArgs = AddDietOwnerArgs(emptyList())
    }
}
