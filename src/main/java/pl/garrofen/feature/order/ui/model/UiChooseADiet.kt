package pl.garrofen.feature.order.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.garrofen.feature.common.image.Image

/**
 * One diet on the order screen. expanded tells whether its description is unfolded in the list.
 */
@Parcelize
data class UiChooseADiet(
    val dietId: Long,
    val name: String,
    val image: Image?,
    val description: String,
    val price: String,
    val menuType: String,
    val expanded: Boolean = false,
) : Parcelable
