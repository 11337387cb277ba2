/*
 * Bundles one meal's dish data with display policy and optional review fields, so the whole set
 * can travel in saved state.
 */
package pl.garrofen.feature.alacarte.selection.ui.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteDish
import pl.garrofen.feature.common.IngredientsAllergensShowPolicy

/**
 * Parcelize lets the view model read this object from SavedStateHandle under its details key.
 */
@Parcelize
data class UiAlaCarteMealDetails(
    val ingredientsAllergensShowPolicy: IngredientsAllergensShowPolicy,
    val description: AlaCarteDish,
    val mealName: String,
    val showDishPhotosInMenu: Boolean,
    val rating: Float?,
    val comment: String?,
    val reply: String?,
) : Parcelable
