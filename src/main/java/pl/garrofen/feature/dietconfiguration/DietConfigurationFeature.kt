package pl.garrofen.feature.dietconfiguration

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import java.math.BigDecimal
import pl.garrofen.databinding.BottomBarNextStepBinding
import pl.garrofen.databinding.FragmentDietConfigurationBinding
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.dietconfiguration.ui.model.UiDiscount

/**
 * What a flavor may change on the diet configuration screen: its section titles, its bottom buttons,
 * how the order length discounts are drawn and the text of the next step button.
 */
interface DietConfigurationFeature {

    fun setupSectionTitles(context: Context?, binding: FragmentDietConfigurationBinding)

    /**
     * Shows the "build the menu later" button beside the next step button, or lets the next step
     * button take the whole row.
     */
    fun setupBottomButtonsConstraints(binding: BottomBarNextStepBinding, buildMenuLaterButtonVisible: Boolean)

    /**
     * Lists the order length discounts, one row a price range.
     */
    fun initDiscountsRangesView(
        discountsList: List<UiDiscount>,
        normalPrice: BigDecimal,
        discountsRangesView: LinearLayout,
        deliveryMethod: DeliveryMethod,
        discountCountingViews: TextView,
    )

    /**
     * Marks the range the selected number of days falls in and tells the discount it gives.
     */
    fun updateDiscountsRangesBar(
        context: Context?,
        numberOfSelectedDays: Int,
        discountsList: List<UiDiscount>,
        normalPrice: BigDecimal,
        discountsRangesView: LinearLayout,
        deliveryMethod: DeliveryMethod,
        discountCountingViews: TextView,
    )

    fun shouldStyleCurrentDay(): Boolean

    @StringRes
    fun getNextButtonText(isMenuSelectionEnabled: Boolean?): Int
}
