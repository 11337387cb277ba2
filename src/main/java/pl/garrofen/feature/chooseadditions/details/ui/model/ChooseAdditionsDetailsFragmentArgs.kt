package pl.garrofen.feature.chooseadditions.details.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsDetailsScreenType

/**
 * The addition the details screen shows, whether it only informs (INFO) or edits the days of a
 * custom schedule addition (EDIT), and the cart entry it belongs to when opened from the summary.
 */
@Parcelize
data class ChooseAdditionsDetailsFragmentArgs(
    val addition: UiAddition,
    val chooseAdditionsDetailsScreenType: ChooseAdditionsDetailsScreenType,
    val orderDietId: Long?,
) : Parcelable
