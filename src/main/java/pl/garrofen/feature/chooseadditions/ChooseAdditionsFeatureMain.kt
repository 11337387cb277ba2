package pl.garrofen.feature.chooseadditions

import android.content.Context
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.base.ui.list.BaseDelegateItem
import pl.garrofen.base.ui.view.CustomToolbar

/**
 * The main flavor titles the screen "Additions", offers no separate skip in the toolbar (the next
 * button goes on with nothing chosen) and lists the additions as one list: the diet's first, then
 * those with their own schedule, then those for the whole order.
 */
class ChooseAdditionsFeatureMain : ChooseAdditionsFeature {

    override fun setupToolbarSkipButton(toolbar: CustomToolbar, skipButtonOnClick: () -> Unit) {
        toolbar.setRightActionTextVisible(false)
    }

    override fun setToolbarTitle(toolbar: CustomToolbar) {
        toolbar.setToolbarTitle(R.string.additionadditions)
    }

    override fun getDelegates(
        dietAdditions: List<UiAddition>,
        scheduleAdditions: List<UiAddition>,
        orderAdditions: List<UiAddition>,
        context: Context
    ): List<BaseDelegateItem> = dietAdditions + scheduleAdditions + orderAdditions
}
