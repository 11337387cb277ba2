package pl.garrofen.feature.orderdetails.ui.dietdetails.dietdetailspage

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.base.ui.list.BaseDelegateItem
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.UiAddressAndAdditions
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.DietInfoHelperFeature

/**
 * One page of the diet calendar's pager: the day (or delivery) handed in as the fragment's
 * argument.
 */
@HiltViewModel
class DietDetailsPageViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val dietInfoHelperFeature: DietInfoHelperFeature,
    appPreferences: AppPreferences,
) : ViewModel() {

    private val addressAndAdditions: UiAddressAndAdditions =
        requireNotNull(savedStateHandle[DietDetailsPageFragment.ADDRESS_AND_ADDITIONS_ARGS])

    /**
     * Where the day is delivered: its pickup point for a pickup day that has one, else its address.
     */
    val deliveryItem: BaseDelegateItem =
        addressAndAdditions.pickupPoint?.takeIf { addressAndAdditions.deliveryMethod == DeliveryMethod.PICKUP }
            ?: addressAndAdditions.address

    val additions: List<String> = addressAndAdditions.additions

    fun dietName(context: Context): String = with(addressAndAdditions) {
        dietInfoHelperFeature.getDietName(
            context = context,
            name = dietName,
            variantVisible = true,
            dietVariant = dietVariantName,
            caloricVariantVisible = true,
            caloriesDisplayName = caloriesDisplayName,
            menuType = menuType
        )
    }
}
